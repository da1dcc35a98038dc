/*
 * Gson model of the screen banners: an Integer code and a list of banner entries, each with photo,
 * title, redirect fields and product flags.
 */
package com.drararo.model.bannerlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of get-screens.
 */
public class BannerListResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadBannerListResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadBannerListResponse> getPayload() {
        return payload;
    }
}
