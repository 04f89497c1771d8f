package com.telranex.consumer;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.telranex.consumer.http.HttpApiManager;

/**
 * Sets up what every screen needs before the first one opens: utilcode and the HTTP client.
 */
public class ConsumerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        HttpApiManager.getInstance().initEasyHttp(this);
    }
}
