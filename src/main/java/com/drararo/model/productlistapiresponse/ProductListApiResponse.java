package com.drararo.model.productlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of product-list for a keyword search.
 */
public class ProductListApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadProductListApiResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadProductListApiResponse> getPayload() {
        return payload;
    }
}
