/*
 * Gson model for one order in a list; OrderAdapter binds this item type. Snake_case JSON keys map
 * to fields through @SerializedName, while id, status, station, capacity and mark rely on Gson
 * matching the field name itself. Nested objects for order type, status and station are read into
 * the three static inner classes. OrderAdapter reads the status and order-type keys to pick row
 * styling and label visibility. Every scalar, counts and prices included, is held as a String, and
 * each field has a plain getter and setter with no checks.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

public class BusinessOrderBean {

    private String id;
    @SerializedName("require_fluid")
    private String requireFluid;
    @SerializedName("require_fluid_name")
    private String requireFluidName;
    @SerializedName("sale_man")
    private String saleMan;
    @SerializedName("sale_man_name")
    private String saleManName;
    @SerializedName("bpm_business_order_id")
    private String bpmBusinessOrderId;
    /**
     * This is an object, not a string: the JSON value must be an object with key and verbose, and
     * OrderAdapter compares its key with salesman_order.
     */
    @SerializedName("order_type")
    private OrderTypeBean orderType;
    /**
     * OrderAdapter dereferences this without a null check, so a list item lacking status fails
     * when its row is bound. Its key is tested against six values to choose the row style.
     */
    private StatusBean status;
    @SerializedName("order_number")
    private String orderNumber;
    /**
     * Typed as the nested StationBean below, not the top-level bean of the same simple name.
     * OrderAdapter accepts null here and shows an empty station name.
     */
    private StationBean station;
    @SerializedName("plan_arrive_time")
    private String planArriveTime;
    /**
     * Quantities and prices are text, so any arithmetic needs parsing by the caller. A key absent
     * from the JSON leaves its field null.
     */
    @SerializedName("plan_quantity")
    private String planQuantity;
    @SerializedName("check_quantity")
    private String checkQuantity;
    @SerializedName("actual_quantity")
    private String actualQuantity;
    @SerializedName("unit_price")
    private String unitPrice;
    @SerializedName("settlement_price")
    private String settlementPrice;
    /**
     * OrderAdapter shows this as the raw text followed by " 车", so the value is displayed exactly
     * as the JSON gave it.
     */
    @SerializedName("truck_count")
    private String truckCount;
    private String capacity;
    private String mark;
    @SerializedName("truck_plate")
    private String truckPlate;
    @SerializedName("short_name")
    private String shortName;


    /**
     * The accessors below store and return references as given, with no copying, trimming or
     * validation.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequireFluid() {
        return requireFluid;
    }

    public void setRequireFluid(String requireFluid) {
        this.requireFluid = requireFluid;
    }

    public String getRequireFluidName() {
        return requireFluidName;
    }

    public void setRequireFluidName(String requireFluidName) {
        this.requireFluidName = requireFluidName;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

    public String getSaleManName() {
        return saleManName;
    }

    public void setSaleManName(String saleManName) {
        this.saleManName = saleManName;
    }

    public String getBpmBusinessOrderId() {
        return bpmBusinessOrderId;
    }

    public void setBpmBusinessOrderId(String bpmBusinessOrderId) {
        this.bpmBusinessOrderId = bpmBusinessOrderId;
    }

    public OrderTypeBean getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderTypeBean orderType) {
        this.orderType = orderType;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public StationBean getStation() {
        return station;
    }

    public void setStation(StationBean station) {
        this.station = station;
    }

    public String getPlanArriveTime() {
        return planArriveTime;
    }

    public void setPlanArriveTime(String planArriveTime) {
        this.planArriveTime = planArriveTime;
    }

    public String getPlanQuantity() {
        return planQuantity;
    }

    public void setPlanQuantity(String planQuantity) {
        this.planQuantity = planQuantity;
    }

    public String getCheckQuantity() {
        return checkQuantity;
    }

    public void setCheckQuantity(String checkQuantity) {
        this.checkQuantity = checkQuantity;
    }

    public String getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(String actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public String getTruckCount() {
        return truckCount;
    }

    public void setTruckCount(String truckCount) {
        this.truckCount = truckCount;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(String settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getTruckPlate() {
        return truckPlate;
    }

    public void setTruckPlate(String truckPlate) {
        this.truckPlate = truckPlate;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Key/verbose pair; OrderAdapter tests only key, and verbose is carried alongside it unread by
     * that adapter.
     */
    public static class OrderTypeBean {

        private String key;
        private String verbose;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getVerbose() {
            return verbose;
        }

        public void setVerbose(String verbose) {
            this.verbose = verbose;
        }
    }

    /**
     * Same shape as OrderTypeBean but a separate type, so the two cannot be assigned to each
     * other. OrderAdapter matches its key against new_order, wait_unloading, unloading, finished,
     * canceled and wish_list.
     */
    public static class StatusBean {

        private String key;
        private String verbose;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getVerbose() {
            return verbose;
        }

        public void setVerbose(String verbose) {
            this.verbose = verbose;
        }
    }

    /**
     * Station nested in an order. It is a different type from
     * com.telranex.consumer.bean.StationBean, which StationAdapter binds, so imports must name the
     * intended one.
     */
    public static class StationBean {

        private String id;
        @SerializedName("station_name")
        private String stationName;
        @SerializedName("station_address")
        private String stationAddress;
        /**
         * consignee_phone is mapped by annotation, but consignee and id are not, so Gson expects
         * those two under their own field names.
         */
        @SerializedName("consignee_phone")
        private String consigneePhone;
        private String consignee;


        public String getId() {
            return id;
        }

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

        public void setStationAddress(String stationAddress) {
            this.stationAddress = stationAddress;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }
    }
}
