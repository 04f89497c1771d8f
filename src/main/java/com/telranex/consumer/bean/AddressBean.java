/*
 * Holds one address fixed at construction: all six values come in through the constructor and only
 * getters follow, with no setter to change them later.
 */
package com.telranex.consumer.bean;

/**
 * The address LocationActivity picked: its text, coordinates as decimal strings, and its
 * province, city and area.
 */
public class AddressBean {
    private String tvLocationAddress;
    private String longitude;
    private String latitude;
    private String province;
    private String city;
    private String area;

    /**
     * Longitude comes before latitude here, the reverse of LocationBean's field order; both are
     * strings, so swapped arguments still compile.
     */
    public AddressBean(String tvLocationAddress, String longitude, String latitude, String province, String city, String area) {
        this.tvLocationAddress = tvLocationAddress;
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public String getTvLocationAddress() {
        return tvLocationAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
