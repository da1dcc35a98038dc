package com.drararo.model.notificationcountapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of get-notification-count.
 */
public class NotificationCounApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private PayloadNotificationCounApi payload;

    public Integer getCode() {
        return code;
    }

    public PayloadNotificationCounApi getPayload() {
        return payload;
    }
}
