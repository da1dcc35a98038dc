// Stand-in for com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentRequest of the payment SDK
// (not served by any registry): the amount and currency a payment-method list is asked for.
package com.cybefen.sdk.model.initiatepayment;

public class MFInitiatePaymentRequest {

    private Double invoiceAmount;
    private String currencyIso;

    public MFInitiatePaymentRequest() {
    }

    public MFInitiatePaymentRequest(double invoiceAmount, String currencyIso) {
        this.invoiceAmount = invoiceAmount;
        this.currencyIso = currencyIso;
    }

    public Double getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getCurrencyIso() {
        return currencyIso;
    }
}
