/*
 * Response wrapper holding a list of business orders under a field named data; the list stays null
 * until setData or a deserializer assigns it.
 */
package com.telranex.consumer.http.response;

import com.telranex.consumer.bean.BusinessOrderBean;

import java.util.List;

public class BusinessOrderData {
    private List<BusinessOrderBean> data;

    public List<BusinessOrderBean> getData() {
        return data;
    }

    public void setData(List<BusinessOrderBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BusinessOrderData{" +
                "data=" + data +
                '}';
    }
}
