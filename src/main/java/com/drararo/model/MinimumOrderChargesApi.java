/*
 * Gson model of the minimum order rule: an Integer code plus a payload giving minimum_order_amount
 * as a Double and minimum_order_qty as an Integer.
 */
package com.drararo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MinimumOrderChargesApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public Integer getCode() {
        return code;
    }

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {

        /**
         * Boxed values: both stay null when their key is missing, and unboxing a null into a
         * primitive throws.
         */
        @SerializedName("minimum_order_amount")
        @Expose
        private Double minimumOrderAmount;
        @SerializedName("minimum_order_qty")
        @Expose
        private Integer minimumOrderQty;

        public Double getMinimumOrderAmount() {
            return minimumOrderAmount;
        }

        public Integer getMinimumOrderQty() {
            return minimumOrderQty;
        }
    }
}
