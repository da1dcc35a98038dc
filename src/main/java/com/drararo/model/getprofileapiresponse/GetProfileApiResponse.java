/*
 * Gson model of the profile reply: an Integer code and one PayloadGetProfileApiResponse with the
 * user's details, null when absent.
 */
package com.drararo.model.getprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of get-profile.
 */
public class GetProfileApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private PayloadGetProfileApiResponse payload;

    public Integer getCode() {
        return code;
    }

    public PayloadGetProfileApiResponse getPayload() {
        return payload;
    }
}
