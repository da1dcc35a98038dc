package com.drararo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of get-shipping-rates: payload is the delivery charge, weight_tax sits beside it
 * at the top level; both are numbers read through toString().
 */
public class ShippingRateApiResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("payload")
    @Expose
    private String payload;
    @SerializedName("weight_tax")
    @Expose
    private String weight_tax;

    public String getCode() {
        return code;
    }

    public String getPayload() {
        return payload;
    }

    public String getWeight_tax() {
        return weight_tax;
    }
}
