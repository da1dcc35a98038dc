// Stand-in for com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentResponse of the payment SDK
// (not served by any registry): the payment methods MFSDK.initiatePayment answers.
package com.cybefen.sdk.model.initiatepayment;

import java.util.List;

public class MFInitiatePaymentResponse {

    private final List<PaymentMethod> paymentMethods;

    public MFInitiatePaymentResponse(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }
}
