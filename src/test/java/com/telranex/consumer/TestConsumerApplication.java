package com.telranex.consumer;

import com.blankj.utilcode.util.SPUtils;
import com.zhouyou.http.EasyHttp;

import okhttp3.Dispatcher;

/**
 * The app as tests run it: the backend stand-in is up, and the app pointed at it, before the
 * Application sets up its HTTP client. utilcode keeps its preferences across tests, so they are
 * cleared. A test ends once its requests are answered, so that no late reply (a 401 once the
 * next test has reset the backend) reaches the next test.
 */
public class TestConsumerApplication extends ConsumerApplication {
    @Override
    public void onCreate() {
        Backend.start();
        super.onCreate();
        SPUtils.getInstance().clear();
    }

    @Override
    public void onTerminate() {
        Dispatcher dispatcher = EasyHttp.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 5000;
        int idleChecks = 0;
        while (idleChecks < 2 && System.currentTimeMillis() < deadline) {
            idleChecks = dispatcher.runningCallsCount() == 0 ? idleChecks + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        super.onTerminate();
    }
}
