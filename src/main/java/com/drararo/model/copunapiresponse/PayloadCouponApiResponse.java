/*
 * Gson model of one coupon: its id and code, the discount type and value, and the minimum
 * requirement with its purchase amount and item count. Only getters exist, so the object is read
 * exactly as parsed.
 */
package com.drararo.model.copunapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All values arrive as strings; the amounts are parsed by the caller.
 */
public class PayloadCouponApiResponse {

    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    /**
     * Converting this text fails on null or non-numeric content, so guard it before parsing.
     */
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("minimum_requirement")
    @Expose
    private String minimumRequirement;
    /**
     * Kept beside minimum_quantity_items; both are read as strings even when the JSON sends
     * numbers.
     */
    @SerializedName("minimum_purchase_amount")
    @Expose
    private String minimumPurchaseAmount;
    @SerializedName("minimum_quantity_items")
    @Expose
    private String minimumQuantityItems;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getValue() {
        return value;
    }

    public String getMinimumRequirement() {
        return minimumRequirement;
    }

    public String getMinimumPurchaseAmount() {
        return minimumPurchaseAmount;
    }

    public String getMinimumQuantityItems() {
        return minimumQuantityItems;
    }
}
