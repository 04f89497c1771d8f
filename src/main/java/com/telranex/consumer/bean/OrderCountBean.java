package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the order counts by status, under the status keys.
 */
public class OrderCountBean {
    @SerializedName("new_order")
    private int newOrder;
    @SerializedName("wait_unloading")
    private int waitUnloading;
    private int unloading;
    private int finished;

    public int getNewOrder() {
        return newOrder;
    }

    public int getWaitUnloading() {
        return waitUnloading;
    }

    public int getUnloading() {
        return unloading;
    }

    public int getFinished() {
        return finished;
    }
}
