/*
 * Gson model of the follow list: an Integer code and a list of followed items, each with a type
 * id, title and photo.
 */
package com.drararo.model.followapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of follow-list.
 */
public class FollowListApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadFollowListApiResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadFollowListApiResponse> getPayload() {
        return payload;
    }
}
