/*
 * Gson model of the brand list: an Integer code and a list of brand entries with id, title, photo,
 * offer and follow state.
 */
package com.drararo.model.brandsresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of brand.
 */
public class BrandsApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadBrandsResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadBrandsResponse> getPayload() {
        return payload;
    }
}
