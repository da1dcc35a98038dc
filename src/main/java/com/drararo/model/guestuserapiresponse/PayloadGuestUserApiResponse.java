/*
 * Gson model of the guest payload: a single token string, null if the key is missing.
 */
package com.drararo.model.guestuserapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGuestUserApiResponse {

    @SerializedName("token")
    @Expose
    private String token;

    public String getToken() {
        return token;
    }
}
