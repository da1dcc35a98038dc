/*
 * Gson model that keeps only the Integer code of the follow change reply; other keys are ignored.
 */
package com.drararo.model.followapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of follow-manage.
 */
public class MangeFollowApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
