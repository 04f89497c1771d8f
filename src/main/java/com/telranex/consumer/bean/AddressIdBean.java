/*
 * Gson model carrying a single value, read from the JSON key landmark_id into landmarkId.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

public class AddressIdBean {
    @SerializedName("landmark_id")
    private String landmarkId;

    public String getLandmarkId() {
        return landmarkId;
    }

    public void setLandmarkId(String landmarkId) {
        this.landmarkId = landmarkId;
    }
}
