/*
 * Starts one location fix when the screen opens and lists the resulting address. Tapping that
 * address posts it to the caller and closes the screen. The loading dialog covers the wait between
 * startLocation and the first callback.
 */
package com.telranex.consumer.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.telranex.common.activity.BaseActivity;
import com.telranex.common.bean.PostEvent;
import com.telranex.common.utils.EventManager;
import com.telranex.consumer.R;
import com.telranex.consumer.adapter.LocationAdapter;
import com.telranex.consumer.bean.AddressBean;
import com.telranex.consumer.constant.Constant.ExtrasConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the address of the current position. The chosen one goes back to the screen named by
 * company_destination as PostEvent(what = that value, object = AddressBean).
 */
public class LocationActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Kept parallel to mAddressBeans: the text shown at list position n belongs to the bean at
     * index n, which the click handler relies on.
     */
    private final List<String> mAddressList = new ArrayList<>();
    private final List<AddressBean> mAddressBeans = new ArrayList<>();
    private LocationAdapter mAdapter;
    private AMapLocationClient mLocationClient;
    private int mDestination;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initData() {
        // getInt gives 0 when the extra is missing, and the event is then posted with what = 0.
        mDestination = getIntentExtra().getInt(ExtrasConstant.EXTRA_LOCATION_DESTINATION);
        initTitleBar((Toolbar) findViewById(R.id.toolbar), (TextView) findViewById(R.id.tv_title), "选择地址", true);
        ListView listView = findViewById(R.id.lv_location_address);
        mAdapter = new LocationAdapter(this, R.layout.location_address_item, mAddressList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventManager.post(new PostEvent(mDestination, mAddressBeans.get(position)));
                finish();
            }
        });
        // The application context keeps the client from holding this activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // One fix only, so normally a single callback fills the list with a single address.
        mLocationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        mLocationClient.setLocationListener(this);
        showKProgressHUD();
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        dismissKProgressHUD();
        // A nonzero error code is shown in a toast and the list stays empty; the dialog was
        // already dismissed above, on either path.
        if (location.getErrorCode() != 0) {
            ToastUtils.showShort("定位失败，错误码：" + location.getErrorCode());
            return;
        }
        // Coordinates are stored as text, e.g. a longitude of 121.5 becomes "121.5".
        mAddressBeans.add(new AddressBean(location.getAddress(), String.valueOf(location.getLongitude()),
                String.valueOf(location.getLatitude()), location.getProvince(), location.getCity(), location.getDistrict()));
        mAddressList.add(location.getAddress());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before the activity itself goes.
        mLocationClient.onDestroy();
        super.onDestroy();
    }
}
