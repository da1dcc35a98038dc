/*
 * Gson model of the coupon check: an Integer code and one PayloadCouponApiResponse with the
 * coupon's terms, null when absent.
 */
package com.drararo.model.copunapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of check-coupon.
 */
public class CouponApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private PayloadCouponApiResponse payload;

    public Integer getCode() {
        return code;
    }

    public PayloadCouponApiResponse getPayload() {
        return payload;
    }
}
