/*
 * Holds one settlement record as parsed by Gson from JSON. The top-level object carries price,
 * tonnage and fluid fields and nests three objects, stats_data, pickup and unload, each mapped to
 * a static inner class. The @SerializedName annotations bind snake_case keys to camelCase fields,
 * so renaming a Java field is harmless but changing an annotation value breaks parsing. Every
 * scalar, including prices and tonnages, is held as a String, so callers must parse it before
 * doing arithmetic. The classes have no logic: getters and setters only move values, and a key
 * absent from the JSON leaves its field null.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettleInfoBean {

    /**
     * id has no annotation, so Gson matches it to the JSON key id exactly; the same holds for
     * fluid, pickup and unload.
     */
    private String id;
    @SerializedName("unit_price")
    private String unitPrice;
    @SerializedName("total_price")
    private String totalPrice;
    private String fluid;
    @SerializedName("plan_tonnage")
    private String planTonnage;
    /**
     * Kept as the text received; nothing here derives it from planTonnage or from the pickup and
     * unload tonnages.
     */
    @SerializedName("ton_difference")
    private String tonDifference;
    /**
     * Bound to the stats_data key; the Java name statsSata is only visible through getStatsSata
     * and setStatsSata, so callers use those names.
     */
    @SerializedName("stats_data")
    private StatsDataBean statsSata;
    /**
     * Nested objects stay null when the JSON omits pickup or unload, so callers check them before
     * reading their fields.
     */
    private PickupBean pickup;
    private UnloadBean unload;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFluid() {
        return fluid;
    }

    public void setFluid(String fluid) {
        this.fluid = fluid;
    }

    public String getPlanTonnage() {
        return planTonnage;
    }

    public void setPlanTonnage(String planTonnage) {
        this.planTonnage = planTonnage;
    }

    public String getTonDifference() {
        return tonDifference;
    }

    public void setTonDifference(String tonDifference) {
        this.tonDifference = tonDifference;
    }

    public StatsDataBean getStatsSata() {
        return statsSata;
    }

    public void setStatsSata(StatsDataBean statsSata) {
        this.statsSata = statsSata;
    }

    public PickupBean getPickup() {
        return pickup;
    }

    public void setPickup(PickupBean pickup) {
        this.pickup = pickup;
    }

    public UnloadBean getUnload() {
        return unload;
    }

    public void setUnload(UnloadBean unload) {
        this.unload = unload;
    }

    /**
     * Maps the stats_data object: waiting charges and totals, the consumer confirmation value,
     * actual and checked quantities, and a unit price separate from the top-level one. Both
     * unitPrice fields bind to the key unit_price but at different nesting levels, so they never
     * collide.
     */
    public static class StatsDataBean {
        @SerializedName("waiting_charges")
        private String waitingCharges;
        @SerializedName("waiting_total")
        private String waitingTotal;
        @SerializedName("waiting_price")
        private String waitingPrice;
        @SerializedName("consumer_confirm")
        private String consumerConfirm;
        @SerializedName("actual_quantity")
        private String actualQuantity;
        @SerializedName("unit_price")
        private String unitPrice;
        @SerializedName("settlement_price")
        private String settlementPrice;
        @SerializedName("check_quantity")
        private String checkQuantity;
        /**
         * check_quantity_init is a different key from check_quantity; the two are stored
         * independently and nothing here keeps them in step.
         */
        @SerializedName("check_quantity_init")
        private String checkQuantityInit;

        public String getConsumerConfirm() {
            return consumerConfirm;
        }

        public void setConsumerConfirm(String consumerConfirm) {
            this.consumerConfirm = consumerConfirm;
        }

        public String getWaitingCharges() {
            return waitingCharges;
        }

        public void setWaitingCharges(String waitingCharges) {
            this.waitingCharges = waitingCharges;
        }

        public String getActualQuantity() {
            return actualQuantity;
        }

        public void setActualQuantity(String actualQuantity) {
            this.actualQuantity = actualQuantity;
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

        public String getWaitingPrice() {
            return waitingPrice;
        }

        public void setWaitingPrice(String waitingPrice) {
            this.waitingPrice = waitingPrice;
        }

        public String getWaitingTotal() {
            return waitingTotal;
        }

        public void setWaitingTotal(String waitingTotal) {
            this.waitingTotal = waitingTotal;
        }

        public String getCheckQuantity() {
            return checkQuantity;
        }

        public void setCheckQuantity(String checkQuantity) {
            this.checkQuantity = checkQuantity;
        }

        public String getCheckQuantityInit() {
            return checkQuantityInit;
        }

        public void setCheckQuantityInit(String checkQuantityInit) {
            this.checkQuantityInit = checkQuantityInit;
        }
    }

    /**
     * Maps the pickup object; it shares the plan_tonnage, active_tonnage, active_time and
     * weight_note keys with UnloadBean and adds destination, carrier and the car-seal list.
     */
    public static class PickupBean {
        @SerializedName("plan_tonnage")
        private String planTonnage;
        @SerializedName("active_tonnage")
        private String activeTonnage;
        @SerializedName("active_time")
        private String activeTime;
        private String destination;
        @SerializedName("weight_note")
        private String weightNote;
        private String carrier;
        /**
         * The JSON key contains a hyphen, which cannot appear in a Java identifier, so this
         * annotation is the only way to bind it. Gson fills the list from a JSON array of strings
         * and leaves it null when the key is absent.
         */
        @SerializedName("car-seal")
        private List<String> carseal;

        public String getPlanTonnage() {
            return planTonnage;
        }

        public void setPlanTonnage(String planTonnage) {
            this.planTonnage = planTonnage;
        }

        public String getActiveTonnage() {
            return activeTonnage;
        }

        public void setActiveTonnage(String activeTonnage) {
            this.activeTonnage = activeTonnage;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getWeightNote() {
            return weightNote;
        }

        public void setWeightNote(String weightNote) {
            this.weightNote = weightNote;
        }

        public String getCarrier() {
            return carrier;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public List<String> getCarseal() {
            return carseal;
        }

        public void setCarseal(List<String> carseal) {
            this.carseal = carseal;
        }
    }

    /**
     * Maps the unload object with the same four keys as the matching PickupBean fields, so planned
     * and active tonnage at both ends are read through getters with the same names.
     */
    public static class UnloadBean {
        @SerializedName("active_time")
        private String activeTime;
        @SerializedName("plan_tonnage")
        private String planTonnage;
        @SerializedName("active_tonnage")
        private String activeTonnage;
        @SerializedName("weight_note")
        private String weightNote;

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getPlanTonnage() {
            return planTonnage;
        }

        public void setPlanTonnage(String planTonnage) {
            this.planTonnage = planTonnage;
        }

        public String getActiveTonnage() {
            return activeTonnage;
        }

        public void setActiveTonnage(String activeTonnage) {
            this.activeTonnage = activeTonnage;
        }

        public String getWeightNote() {
            return weightNote;
        }

        public void setWeightNote(String weightNote) {
            this.weightNote = weightNote;
        }
    }
}
