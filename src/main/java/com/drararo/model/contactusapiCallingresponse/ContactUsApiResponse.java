/*
 * Gson model that keeps only the Integer code of the reply; any other keys are dropped while
 * parsing.
 */
package com.drararo.model.contactusapiCallingresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of contact-us.
 */
public class ContactUsApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
