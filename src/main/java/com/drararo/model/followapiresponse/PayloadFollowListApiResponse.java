/*
 * Gson model of one followed item; OnFollowListener passes a list of these with a position, so the
 * item at pos can be read from it.
 */
package com.drararo.model.followapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFollowListApiResponse {

    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("photo")
    @Expose
    private String photo;

    public String getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }
}
