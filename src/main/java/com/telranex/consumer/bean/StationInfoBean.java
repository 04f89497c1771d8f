/*
 * Gson fills these fields by reflection; beyond StationBean's keys it reads map_position and
 * storage_tank, and types its user as ContactBean itself rather than a subclass.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one station's details.
 */
public class StationInfoBean {
    private String id;
    @SerializedName("station_name")
    private String stationName;
    @SerializedName("station_address")
    private String stationAddress;
    /**
     * A single string like CompanyBean's map position, not a numeric LocationBean.
     */
    @SerializedName("map_position")
    private String mapPosition;
    @SerializedName("storage_tank")
    private String storageTank;
    private ContactBean user;

    public String getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public String getMapPosition() {
        return mapPosition;
    }

    public String getStorageTank() {
        return storageTank;
    }

    public ContactBean getUser() {
        return user;
    }
}
