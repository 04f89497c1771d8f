/*
 * Stand-in for the AMap location client (a location device is not rebuilt here): it reports the
 * position set in the system property amap.location as
 * "latitude,longitude,province,city,district,address", on the main thread; without it, error 12
 * (no location).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    private static AMapLocation locate() {
        String setting = System.getProperty(LOCATION_PROPERTY, "");
        String[] parts = setting.split(",", 6);
        if (parts.length < 6) {
            return new AMapLocation(12, 0, 0, "", "", "", "");
        }
        return new AMapLocation(0, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts[2], parts[3], parts[4], parts[5]);
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
