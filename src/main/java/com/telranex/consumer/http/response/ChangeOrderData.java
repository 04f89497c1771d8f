/*
 * Mutable holder for five order fields, namely required fluid with its display name, planned
 * arrival time, station and mark, all kept as strings.
 */
package com.telranex.consumer.http.response;

public class ChangeOrderData {

    /**
     * No parsing or validation happens here, so plan_arrive_time carries whatever text the caller
     * supplies.
     */
    private String require_fluid;
    private String plan_arrive_time;
    private String station;
    private String mark;


    private String require_fluid_name;

    public String getRequire_fluid_name() {
        return require_fluid_name;
    }

    public void setRequire_fluid_name(String require_fluid_name) {
        this.require_fluid_name = require_fluid_name;
    }

    /**
     * Parameter order differs from field order: require_fluid_name comes second here though
     * declared last, so positional callers must pass the display name right after the fluid value.
     */
    public ChangeOrderData(String require_fluid, String require_fluid_name, String plan_arrive_time, String station, String mark) {
        this.require_fluid = require_fluid;
        this.plan_arrive_time = plan_arrive_time;
        this.station = station;
        this.mark = mark;
        this.require_fluid_name = require_fluid_name;
    }

    public String getRequire_fluid() {
        return require_fluid;
    }

    public void setRequire_fluid(String require_fluid) {
        this.require_fluid = require_fluid;
    }

    public String getPlan_arrive_time() {
        return plan_arrive_time;
    }

    public void setPlan_arrive_time(String plan_arrive_time) {
        this.plan_arrive_time = plan_arrive_time;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
