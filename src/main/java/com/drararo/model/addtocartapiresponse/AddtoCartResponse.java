/*
 * Gson model with an Integer code, a message string and a nested payload object whose only value
 * is the cart line id, read as a string.
 */
package com.drararo.model.addtocartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of manage-cart action=add; payload carries the cart line id.
 */
public class AddtoCartResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply carries no payload object.
     */
    @SerializedName("payload")
    @Expose
    private PayloadAddtoCartResponse payload;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PayloadAddtoCartResponse getPayload() {
        return payload;
    }
}
