/*
 * Gson fills these fields by reflection, with @SerializedName binding the snake_case keys; no
 * setters exist, so values come only from parsing.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a company: name, address and its map position, shortfall standard and contact.
 */
public class CompanyBean {
    private String id;
    @SerializedName("company_name")
    private String companyName;
    @SerializedName("company_address")
    private String companyAddress;
    /**
     * A single string, not a numeric LocationBean; splitting it into coordinates is left to the
     * reader.
     */
    @SerializedName("map_position")
    private String mapPosition;
    private String shortfall;
    private UserBean user;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getMapPosition() {
        return mapPosition;
    }

    public String getShortfall() {
        return shortfall;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Adds nothing, so the nested user object is read with ContactBean's keys.
     */
    public static class UserBean extends ContactBean {
    }
}
