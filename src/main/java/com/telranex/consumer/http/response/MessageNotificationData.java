/*
 * Response wrapper holding message notifications under a field named data; toString embeds the
 * list's own toString, so each element's output appears inline.
 */
package com.telranex.consumer.http.response;

import com.telranex.consumer.bean.MessageNotificationBean;

import java.util.List;

public class MessageNotificationData {
    private List<MessageNotificationBean> data;

    public List<MessageNotificationBean> getData() {
        return data;
    }

    public void setData(List<MessageNotificationBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageNotificationData{" +
                "data=" + data +
                '}';
    }
}
