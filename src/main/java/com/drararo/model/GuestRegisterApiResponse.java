/*
 * Gson model of the guest registration reply: an Integer code and a payload that holds only the
 * new customer_id, read as a string.
 */
package com.drararo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestRegisterApiResponse {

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

    /**
     * Gson leaves this object null when the reply has no payload, so check it before reading the
     * id.
     */
    public static class Payload {

        @SerializedName("customer_id")
        @Expose
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }
    }
}
