package com.drararo.model.orderapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of order-list; each entry is an order as in order-detail (without the products).
 */
public class OrderListApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<OrderDetailApi.Payload> payload;

    public Integer getCode() {
        return code;
    }

    public List<OrderDetailApi.Payload> getPayload() {
        return payload;
    }
}
