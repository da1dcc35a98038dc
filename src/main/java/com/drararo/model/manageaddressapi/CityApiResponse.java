package com.drararo.model.manageaddressapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of city.
 */
public class CityApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadCityApiResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadCityApiResponse> getPayload() {
        return payload;
    }
}
