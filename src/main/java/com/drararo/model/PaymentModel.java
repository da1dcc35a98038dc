package com.drararo.model;

import com.cybefen.sdk.model.initiatepayment.PaymentMethod;

/**
 * One payment method row in checkout and whether it is the picked one.
 */
public class PaymentModel {

    private Boolean click;
    private PaymentMethod paymentMethod;

    public PaymentModel(boolean click, PaymentMethod paymentMethod) {
        this.click = click;
        this.paymentMethod = paymentMethod;
    }

    public Boolean getClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
