package com.telranex.consumer.bean;

/**
 * Gson model of the unread message count.
 */
public class UnReadMessageCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
