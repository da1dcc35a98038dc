package com.drararo.model.manageaddressapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of customer/manage-address.
 */
public class ManageAddressAddApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadManageAddressAddApi> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadManageAddressAddApi> getPayload() {
        return payload;
    }
}
