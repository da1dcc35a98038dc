// Stand-in for com.cybefen.sdk.model.sendpayment.MFSendPaymentResponse of the payment SDK (not served
// by any registry): the invoice MFSDK.sendPayment created.
package com.cybefen.sdk.model.sendpayment;

public class MFSendPaymentResponse {

    private final String invoiceId;

    public MFSendPaymentResponse(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
