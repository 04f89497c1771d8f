package com.telranex.consumer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a salesman, with the sale_man keys the order beans use.
 */
public class SaleManBean {
    @SerializedName("sale_man")
    private String saleMan;
    @SerializedName("sale_man_name")
    private String saleManName;

    public String getSaleMan() {
        return saleMan;
    }

    public String getSaleManName() {
        return saleManName;
    }
}
