// Stand-in for com.cybefen.sdk.model.sendpayment.MFSendPaymentRequest of the payment SDK (not served
// by any registry): an invoice of an amount sent to a customer by a notification option.
package com.cybefen.sdk.model.sendpayment;

public class MFSendPaymentRequest {

    private final double invoiceValue;
    private final String customerName;
    private final String notificationOption;
    private String customerEmail;
    private String customerMobile;
    private String mobileCountryCode;

    public MFSendPaymentRequest(double invoiceValue, String customerName, String notificationOption) {
        this.invoiceValue = invoiceValue;
        this.customerName = customerName;
        this.notificationOption = notificationOption;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }
}
