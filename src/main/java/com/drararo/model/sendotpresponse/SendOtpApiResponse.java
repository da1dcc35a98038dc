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

    public String getCode() {
        return code;
    }
}
