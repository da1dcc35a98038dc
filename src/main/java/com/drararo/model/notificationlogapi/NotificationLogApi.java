package com.drararo.model.notificationlogapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of customer/notification-list.
 */
public class NotificationLogApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private List<PayloadNotLogApi> payload;

    public Integer getCode() {
        return code;
    }

    public List<PayloadNotLogApi> getPayload() {
        return payload;
    }
}
