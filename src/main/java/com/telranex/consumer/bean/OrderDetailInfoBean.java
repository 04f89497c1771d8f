/*
 * Gson model for a single order's detail, with the same fields and JSON keys as BusinessOrderBean
 * plus consumer_name. Its order type, status and station are its own nested classes. These have
 * the same fields as BusinessOrderBean's but are unrelated types, so one bean's objects cannot be
 * assigned to the other's fields, and converting means copying values. As in the list bean, fields
 * without @SerializedName use their Java names as JSON keys, every scalar is a String, and the
 * accessors are plain get and set pairs.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

public class OrderDetailInfoBean {

    private String id;
    @SerializedName("require_fluid")
    private String requireFluid;
    @SerializedName("require_fluid_name")
    private String requireFluidName;
    /**
     * The only field that BusinessOrderBean lacks; it is filled from consumer_name.
     */
    @SerializedName("consumer_name")
    private String consumerName;
    @SerializedName("sale_man")
    private String saleMan;
    @SerializedName("sale_man_name")
    private String saleManName;
    @SerializedName("bpm_business_order_id")
    private String bpmBusinessOrderId;
    /**
     * Expects a nested object with key and verbose strings. A null orderType makes
     * getOrderType().getKey() throw, so readers must check before comparing the key.
     */
    @SerializedName("order_type")
    private OrderTypeBean orderType;
    /**
     * Code that styles by status the way OrderAdapter does must take this StatusBean type, not
     * BusinessOrderBean.StatusBean, even though the keys are the same.
     */
    private StatusBean status;
    @SerializedName("order_number")
    private String orderNumber;
    /**
     * Typed as OrderDetailInfoBean.StationBean. Gson leaves it null when the JSON has no station
     * object, so readers should check before calling its getters.
     */
    private StationBean station;
    @SerializedName("plan_arrive_time")
    private String planArriveTime;
    /**
     * Gson reads a JSON string or number here as text, so both "12.5" and 12.5 arrive as the
     * String "12.5". Parsing, if needed, is left to the caller.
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
     * Kept as text like the other counts, so nothing here rejects a non-numeric or empty value.
     */
    @SerializedName("truck_count")
    private String truckCount;
    private String capacity;
    private String mark;
    @SerializedName("truck_plate")
    private String truckPlate;
    @SerializedName("short_name")
    private String shortName;


    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    /**
     * Every setter stores the reference it is given; no method in this class validates, trims or
     * copies.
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
     * A separate copy of the key/verbose shape. Neither field is annotated, so Gson reads key and
     * verbose by their own names.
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
     * Same fields as the OrderTypeBean above but a distinct type. A status value cannot be stored
     * where an order type is expected, or the reverse.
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
     * Distinct from both com.telranex.consumer.bean.StationBean and BusinessOrderBean.StationBean
     * despite the shared name.
     */
    public static class StationBean {

        /**
         * id and consignee are read by field name; station_name, station_address and
         * consignee_phone come through their annotations.
         */
        private String id;
        @SerializedName("station_name")
        private String stationName;
        @SerializedName("station_address")
        private String stationAddress;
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
