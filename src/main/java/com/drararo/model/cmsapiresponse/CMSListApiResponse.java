/*
 * Gson model of the cms reply: an Integer code and one PayloadCMSListApiResponse object, which is
 * null when the reply lacks it.
 */
package com.drararo.model.cmsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of cms.
 */
public class CMSListApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private PayloadCMSListApiResponse payload;

    public Integer getCode() {
        return code;
    }

    public PayloadCMSListApiResponse getPayload() {
        return payload;
    }
}
