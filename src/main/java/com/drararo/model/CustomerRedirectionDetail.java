package com.drararo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of customer/redirection-detail; payload is the display name of the target.
 */
public class CustomerRedirectionDetail {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private String payload;

    public Integer getCode() {
        return code;
    }

    public String getPayload() {
        return payload;
    }
}
