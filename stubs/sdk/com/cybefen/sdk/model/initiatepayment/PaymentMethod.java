// Stand-in for com.cybefen.sdk.model.initiatepayment.PaymentMethod of the payment SDK (not served by
// any registry): one payment method of the list that MFSDK.initiatePayment answers.
package com.cybefen.sdk.model.initiatepayment;

public class PaymentMethod {

    private Integer paymentMethodId;
    private String paymentMethodEn;
    private String paymentMethodCode;
    private String imageUrl;
    private Double totalAmount;
    private String currencyIso;

    public PaymentMethod() {
    }

    public PaymentMethod(int paymentMethodId, String paymentMethodEn, String paymentMethodCode, Double totalAmount, String currencyIso) {
        this.paymentMethodId = paymentMethodId;
        this.paymentMethodEn = paymentMethodEn;
        this.paymentMethodCode = paymentMethodCode;
        this.totalAmount = totalAmount;
        this.currencyIso = currencyIso;
    }

    public Integer getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getPaymentMethodEn() {
        return paymentMethodEn;
    }

    public void setPaymentMethodEn(String paymentMethodEn) {
        this.paymentMethodEn = paymentMethodEn;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
