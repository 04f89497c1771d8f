package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a push notification's extra: msg_type 1 is about the order order_id.
 */
public class JPushMessageBean {
    @SerializedName("msg_type")
    private int msgType;
    @SerializedName("msg_id")
    private String msgId;
    @SerializedName("order_id")
    private String orderId;
    private String capacity;

    public int getMsgType() {
        return msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCapacity() {
        return capacity;
    }
}
