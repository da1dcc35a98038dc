package com.drararo.model.notificationcountapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadNotificationCounApi {

    @SerializedName("notification_count")
    @Expose
    private Integer notificationCount;

    public Integer getNotificationCount() {
        return notificationCount;
    }
}
