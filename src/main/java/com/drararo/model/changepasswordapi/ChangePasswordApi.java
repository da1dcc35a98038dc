/*
 * Gson model of the password change reply: an Integer code and a PayloadChangePasswordApi payload
 * that is null if the reply sends none.
 */
package com.drararo.model.changepasswordapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of change-password.
 */
public class ChangePasswordApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private PayloadChangePasswordApi payload;

    public Integer getCode() {
        return code;
    }

    public PayloadChangePasswordApi getPayload() {
        return payload;
    }
}
