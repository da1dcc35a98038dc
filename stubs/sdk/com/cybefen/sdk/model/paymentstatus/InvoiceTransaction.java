// Stand-in for com.cybefen.sdk.model.paymentstatus.InvoiceTransaction of the payment SDK (not served
// by any registry): one transaction of a paid invoice.
package com.cybefen.sdk.model.paymentstatus;

public class InvoiceTransaction {

    private final String transactionId;

    public InvoiceTransaction(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
