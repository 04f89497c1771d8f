/*
 * Gson fills these fields from message JSON; only the read flag has a setter, so a caller can mark
 * a message read in memory without parsing again.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a message; extra names the order it is about.
 */
public class MessageNotificationBean {
    private String id;
    private String title;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * A missing is_read key leaves the primitive at false, meaning unread.
     */
    @SerializedName("is_read")
    private boolean read;
    /**
     * Null when the JSON carries no extra object, so check before reading the order ids.
     */
    private ExtraBean extra;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean {
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("bpm_business_order_id")
        private String bpmBusinessOrderId;

        public String getOrderId() {
            return orderId;
        }

        public String getBpmBusinessOrderId() {
            return bpmBusinessOrderId;
        }
    }
}
