package com.drararo.model.paymentapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadPaymentApi {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("token")
    @Expose
    private String token;

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
