package com.telranex.consumer.bean;

/**
 * Gson model of a map point, shared by the truck and station positions.
 */
public class LocationBean {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
