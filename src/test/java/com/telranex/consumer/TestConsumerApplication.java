package com.telranex.consumer;

import com.blankj.utilcode.util.SPUtils;

/**
 * The app as tests run it: the backend stand-in is up, and the app pointed at it, before the
 * Application sets up its HTTP client. utilcode keeps its preferences across tests, so they are
 * cleared.
 */
public class TestConsumerApplication extends ConsumerApplication {
    @Override
    public void onCreate() {
        Backend.start();
        super.onCreate();
        SPUtils.getInstance().clear();
    }
}
