/*
 * Gson model of the FAQ list: an Integer code and a list of question and answer entries, null
 * rather than empty when absent.
 */
package com.drararo.model.faqapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of faq.
 */
public class FaqApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadFaqApiResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadFaqApiResponse> getPayload() {
        return payload;
    }
}
