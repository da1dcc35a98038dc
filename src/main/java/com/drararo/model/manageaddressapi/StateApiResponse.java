package com.drararo.model.manageaddressapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of state.
 */
public class StateApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadStateApiResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadStateApiResponse> getPayload() {
        return payload;
    }
}
