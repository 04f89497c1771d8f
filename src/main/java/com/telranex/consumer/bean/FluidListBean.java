/*
 * Gson model for one fluid entry. require_fluid and require_fluid_name map to the two fields,
 * using the same keys as the fluid fields of BusinessOrderBean and OrderDetailInfoBean.
 */
package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

public class FluidListBean {

    @SerializedName("require_fluid")
    private String requireFluid;
    @SerializedName("require_fluid_name")
    private String requireFluidName;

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
}
