// Stand-in for com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusResponse of the payment SDK (not
// served by any registry): the invoice of a completed payment and its transactions.
package com.cybefen.sdk.model.paymentstatus;

import java.util.List;

public class MFGetPaymentStatusResponse {

    private final String invoiceId;
    private final String invoiceStatus;
    private final double invoiceValue;
    private final List<InvoiceTransaction> invoiceTransactions;

    public MFGetPaymentStatusResponse(String invoiceId, String invoiceStatus, double invoiceValue, List<InvoiceTransaction> invoiceTransactions) {
        this.invoiceId = invoiceId;
        this.invoiceStatus = invoiceStatus;
        this.invoiceValue = invoiceValue;
        this.invoiceTransactions = invoiceTransactions;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public List<InvoiceTransaction> getInvoiceTransactions() {
        return invoiceTransactions;
    }
}
