/*
 * Gson model of the category list: an Integer code and a list of categories, each with id, title,
 * background photo and product flag.
 */
package com.drararo.model.categioryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of category.
 */
public class CategoryApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadCategoryApiResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadCategoryApiResponse> getPayload() {
        return payload;
    }
}
