package com.drararo.model.notificationlogapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadNotLogApi {

    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("redirect_type")
    @Expose
    private String redirectType;
    @SerializedName("redirect_id")
    @Expose
    private String redirectId;

    public String getPhoto() {
        return photo;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public String getRedirectId() {
        return redirectId;
    }
}
