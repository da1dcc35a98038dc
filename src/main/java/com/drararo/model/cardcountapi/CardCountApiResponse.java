/*
 * Gson model of the cart count: an Integer code and a PayloadCardCountApiResponse payload, null
 * when the reply lacks one.
 */
package com.drararo.model.cardcountapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of get-cart-count.
 */
public class CardCountApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private PayloadCardCountApiResponse payload;

    public Integer getCode() {
        return code;
    }

    public PayloadCardCountApiResponse getPayload() {
        return payload;
    }
}
