/*
 * Gson model of the collection list: an Integer code and a list of PayloadCollectionApiResponse
 * entries, which is null rather than empty when payload is absent.
 */
package com.drararo.model.collectionapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of collection.
 */
public class CollectionApiResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadCollectionApiResponse> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadCollectionApiResponse> getPayload() {
        return payload;
    }
}
