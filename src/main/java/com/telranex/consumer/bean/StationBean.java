/*
 * Gson fills these fields from station JSON, and the picker library calls getPickerViewText for
 * each row's label, which returns stationName.
 */
package com.telranex.consumer.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a company's station, as the station lists give it. Pickers show its name.
 */
public class StationBean implements IPickerViewData {
    private String id;
    @SerializedName("station_name")
    private String stationName;
    @SerializedName("station_address")
    private String stationAddress;
    private UserBean user;

    public String getId() {
        return id;
    }

    /**
     * The id and name setters let code build or edit an entry without JSON; address and user then
     * stay null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public UserBean getUser() {
        return user;
    }

    @Override
    public String getPickerViewText() {
        return stationName;
    }

    /**
     * A separate type from CompanyBean.UserBean, though both only inherit ContactBean's keys.
     */
    public static class UserBean extends ContactBean {
    }
}
