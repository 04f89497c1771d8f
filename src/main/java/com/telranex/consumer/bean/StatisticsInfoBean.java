/*
 * Carries three order counts parsed by Gson from new_order_count, arrival_order_count and
 * not_arrival_order_count. Unlike the settlement beans these are ints, so a missing key yields 0
 * rather than null, and a non-numeric value makes parsing throw.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

public class StatisticsInfoBean {

    @SerializedName("new_order_count")
    private int newOrderCount;
    @SerializedName("arrival_order_count")
    private int arrivalOrderCount;
    @SerializedName("not_arrival_order_count")
    private int notArrivalOrderCount;

    public int getNewOrderCount() {
        return newOrderCount;
    }

    public void setNewOrderCount(int newOrderCount) {
        this.newOrderCount = newOrderCount;
    }

    public int getArrivalOrderCount() {
        return arrivalOrderCount;
    }

    public void setArrivalOrderCount(int arrivalOrderCount) {
        this.arrivalOrderCount = arrivalOrderCount;
    }

    public int getNotArrivalOrderCount() {
        return notArrivalOrderCount;
    }

    public void setNotArrivalOrderCount(int notArrivalOrderCount) {
        this.notArrivalOrderCount = notArrivalOrderCount;
    }
}
