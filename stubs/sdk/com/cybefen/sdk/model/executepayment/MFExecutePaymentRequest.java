// Stand-in for com.cybefen.sdk.model.executepayment.MFExecutePaymentRequest of the payment SDK (not
// served by any registry): a payment of an amount with one payment method, and the customer's details.
package com.cybefen.sdk.model.executepayment;

public class MFExecutePaymentRequest {

    private final Integer paymentMethodId;
    private final double invoiceValue;
    private String displayCurrencyIso;
    private String customerName;
    private String customerEmail;
    private String mobileCountryCode;
    private String customerMobile;
    private String customerReference;

    public MFExecutePaymentRequest(Integer paymentMethodId, double invoiceValue) {
        this.paymentMethodId = paymentMethodId;
        this.invoiceValue = invoiceValue;
    }

    public double getInvoiceValue() {
        return invoiceValue;
    }

    public void setDisplayCurrencyIso(String displayCurrencyIso) {
        this.displayCurrencyIso = displayCurrencyIso;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = customerReference;
    }
}
