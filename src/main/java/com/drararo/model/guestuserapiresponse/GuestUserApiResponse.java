/*
 * Gson model of the guest user reply: a String code, unlike the Integer code of most replies, and
 * a payload holding only a token.
 */
package com.drararo.model.guestuserapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of guest-user.
 */
public class GuestUserApiResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("payload")
    @Expose
    private PayloadGuestUserApiResponse payload;

    public String getCode() {
        return code;
    }

    public PayloadGuestUserApiResponse getPayload() {
        return payload;
    }
}
