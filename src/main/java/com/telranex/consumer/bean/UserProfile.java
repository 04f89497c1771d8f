package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user's profile: the drawer shows it, and id names it when the head image
 * changes.
 */
public class UserProfile {
    private String id;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("company_address")
    private String companyAddress;
    @SerializedName("head_portrait")
    private String headPortrait;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }
}
