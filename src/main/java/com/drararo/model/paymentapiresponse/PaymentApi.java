package com.drararo.model.paymentapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of get-fatoorah-payment-environment-token.
 */
public class PaymentApi {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("payload")
    @Expose
    private PayloadPaymentApi payload;

    public Integer getCode() {
        return code;
    }

    public PayloadPaymentApi getPayload() {
        return payload;
    }
}
