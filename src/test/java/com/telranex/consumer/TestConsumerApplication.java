package com.telranex.consumer;

/**
 * The app as tests run it: the backend stand-in is up, and the app pointed at it, before the
 * Application sets up its HTTP client.
 */
public class TestConsumerApplication extends ConsumerApplication {
    @Override
    public void onCreate() {
        Backend.start();
        super.onCreate();
    }
}
