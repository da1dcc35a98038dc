package com.drararo.model.sendotpresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of sendOTP.
 */
public class SendOtpApiResponse {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("payload")
    @Expose
    private PayloadSendOtpApiResponse payload;

    public String getCode() {
        return code;
    }

    public PayloadSendOtpApiResponse getPayload() {
        return payload;
    }
}
