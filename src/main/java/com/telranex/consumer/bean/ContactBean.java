package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the contact user of a company or station.
 */
public class ContactBean {
    private String id;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("mobile_number")
    private String mobileNumber;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
