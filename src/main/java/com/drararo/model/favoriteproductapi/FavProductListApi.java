package com.drararo.model.favoriteproductapi;

import com.drararo.model.productlistapiresponse.ProductListApi;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of favorite-list; each entry is a product as in the product lists.
 */
public class FavProductListApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<ProductListApi.Payload> payload;

    public Integer getCode() {
        return code;
    }

    public List<ProductListApi.Payload> getPayload() {
        return payload;
    }
}
