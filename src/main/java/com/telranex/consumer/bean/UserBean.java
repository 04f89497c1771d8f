package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the logged-in user, stored as JSON under "user_info". user_type is "company" for
 * a company's own account.
 */
public class UserBean {
    private String id;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("company_id")
    private String companyId;

    public String getId() {
        return id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserType() {
        return userType;
    }

    public String getCompanyId() {
        return companyId;
    }
}
