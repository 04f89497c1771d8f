package com.telranex.consumer.bean;

/**
 * Gson model of an order's unload trip status: key and its text, the truck (capacity) id and the
 * unloading station.
 */
public class CarStatusBean {
    private String key;
    private String verbose;
    private String capacity;
    private StationBean station;

    public String getKey() {
        return key;
    }

    public String getVerbose() {
        return verbose;
    }

    public String getCapacity() {
        return capacity;
    }

    public StationBean getStation() {
        return station;
    }

    /**
     * The unloading point; distinct from bean.StationBean.
     */
    public static class StationBean {
        private String position_name;
        private String address;
        private LocationBean location;

        public String getPosition_name() {
            return position_name;
        }

        public String getAddress() {
            return address;
        }

        public LocationBean getLocation() {
            return location;
        }
    }
}
