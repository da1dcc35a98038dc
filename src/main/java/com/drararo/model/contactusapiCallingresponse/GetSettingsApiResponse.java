/*
 * Gson model of the settings reply: an Integer code and one PayloadGetSettingsApiResponse object,
 * null when the reply has no payload.
 */
package com.drararo.model.contactusapiCallingresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of get-setting.
 */
public class GetSettingsApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private PayloadGetSettingsApiResponse payload;

    public Integer getCode() {
        return code;
    }

    public PayloadGetSettingsApiResponse getPayload() {
        return payload;
    }
}
