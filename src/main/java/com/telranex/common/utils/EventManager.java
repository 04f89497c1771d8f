package com.telranex.common.utils;

import com.telranex.common.bean.PostEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: subscribers receive PostEvents in their @Subscribe methods.
 */
public class EventManager {

    /**
     * Registering twice is ignored, so screens may register in every onStart.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(PostEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts a PostEvent with this code and no payload.
     */
    public static void post(int what) {
        post(new PostEvent(what, null));
    }
}
