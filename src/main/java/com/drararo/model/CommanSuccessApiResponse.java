package com.drararo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shared response of the endpoints that answer only a status. code is read as a string
 * ("200"); payload differs per endpoint (a "<amount> <symbol>" string for get-exachange-rate)
 * and is only read through toString().
 */
public class CommanSuccessApiResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("payload")
    @Expose
    private Object payload;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getPayload() {
        return payload;
    }
}
