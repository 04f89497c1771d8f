/*
 * Gson fills these fields by reflection, taking snake_case keys from @SerializedName and the bare
 * field name elsewhere. The position is nested two levels deep, so a reader goes
 * getLocationInfo().getLocation() and checks each step for null.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a truck's real-time info: its device, position, crew and vehicles. Any part may be
 * null.
 */
public class CapacityLocationBean {
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("location_info")
    private LocationInfoBean locationInfo;
    @SerializedName("master_driver")
    private StaffBean masterDriver;
    @SerializedName("vice_driver")
    private StaffBean viceDriver;
    @SerializedName("escort_staff")
    private StaffBean escortStaff;
    /**
     * No annotation, so the JSON keys are the field names tractor and semitrailer.
     */
    private TractorBean tractor;
    private SemitrailerBean semitrailer;

    public String getDeviceId() {
        return deviceId;
    }

    public LocationInfoBean getLocationInfo() {
        return locationInfo;
    }

    public StaffBean getMasterDriver() {
        return masterDriver;
    }

    public StaffBean getViceDriver() {
        return viceDriver;
    }

    public StaffBean getEscortStaff() {
        return escortStaff;
    }

    public TractorBean getTractor() {
        return tractor;
    }

    public SemitrailerBean getSemitrailer() {
        return semitrailer;
    }

    /**
     * Wraps the point under a location key, one level deeper than the other parts.
     */
    public static class LocationInfoBean {
        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }
    }

    /**
     * One shape serves all three crew roles; only the field that holds it tells which role it is.
     */
    public static class StaffBean {
        private String name;
        @SerializedName("mobile_phone")
        private String mobilePhone;

        public String getName() {
            return name;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }
    }

    public static class TractorBean {
        private String plate_number;

        public String getPlate_number() {
            return plate_number;
        }
    }

    public static class SemitrailerBean {
        @SerializedName("plate_number")
        private String plateNumber;

        public String getPlateNumber() {
            return plateNumber;
        }
    }
}
