// Stand-in for com.cybefen.sdk.views.MFSDK of the payment SDK (not served by any registry): a plain
// payment service in the process. initiatePayment lists the payment methods for the requested amount and
// currency; executePayment and sendPayment answer unpaid (Fail) unless the static switch `paid` is set,
// which only test code does. Every callback is answered on the main thread.
package com.cybefen.sdk.views;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cybefen.sdk.model.executepayment.MFExecutePaymentRequest;
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentRequest;
import com.cybefen.sdk.model.initiatepayment.MFInitiatePaymentResponse;
import com.cybefen.sdk.model.initiatepayment.PaymentMethod;
import com.cybefen.sdk.model.paymentstatus.InvoiceTransaction;
import com.cybefen.sdk.model.paymentstatus.MFGetPaymentStatusResponse;
import com.cybefen.sdk.model.sendpayment.MFSendPaymentRequest;
import com.cybefen.sdk.model.sendpayment.MFSendPaymentResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MFSDK {

    public static final MFSDK INSTANCE = new MFSDK();

    /** Set only by tests: when true, executePayment and sendPayment answer paid. */
    public static boolean paid = false;

    // id, English name, code
    private static final Object[][] METHODS = {
            {1, "KNET", "kn"},
            {2, "VISA/MASTER", "vm"},
            {3, "MADA", "md"},
            {4, "Benefit", "b"},
            {5, "Qatar Debit Cards", "np"},
            {6, "UAE Debit Cards", "uaecc"},
    };

    private String baseUrl;
    private String token;
    private int invoiceCount = 0;

    private MFSDK() {
    }

    public void init(String baseUrl, String token) {
        this.baseUrl = baseUrl;
        this.token = token;
    }

    public void setUpActionBar(String toolBarTitle, int toolBarTitleColor, int toolBarBackgroundColor, boolean isShowToolBar) {
    }

    public void initiatePayment(MFInitiatePaymentRequest request, String apiLang,
                                Function1<? super MFResult<MFInitiatePaymentResponse>, Unit> listener) {
        List<PaymentMethod> methods = new ArrayList<>();
        for (Object[] m : METHODS) {
            methods.add(new PaymentMethod((Integer) m[0], (String) m[1], (String) m[2],
                    request.getInvoiceAmount(), request.getCurrencyIso()));
        }
        MFResult<MFInitiatePaymentResponse> result = new MFResult.Success<>(new MFInitiatePaymentResponse(methods));
        new Handler(Looper.getMainLooper()).post(() -> listener.invoke(result));
    }

    @SuppressWarnings("unchecked")
    public void executePayment(Activity activity, MFExecutePaymentRequest request, String apiLang,
                               Function2<? super String, ? super MFResult<MFGetPaymentStatusResponse>, Unit> listener) {
        String invoiceId = String.valueOf(++invoiceCount);
        MFResult<MFGetPaymentStatusResponse> result;
        if (paid) {
            result = new MFResult.Success<>(new MFGetPaymentStatusResponse(invoiceId, "Paid", request.getInvoiceValue(),
                    Collections.singletonList(new InvoiceTransaction("T" + invoiceId))));
        } else {
            result = new MFResult.Fail("Payment not completed");
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.invoke(invoiceId, result));
    }

    @SuppressWarnings("unchecked")
    public void sendPayment(MFSendPaymentRequest request, String apiLang,
                            Function1<? super MFResult<MFSendPaymentResponse>, Unit> listener) {
        String invoiceId = String.valueOf(++invoiceCount);
        MFResult<MFSendPaymentResponse> result;
        if (paid) {
            result = new MFResult.Success<>(new MFSendPaymentResponse(invoiceId));
        } else {
            result = new MFResult.Fail("Payment not completed");
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.invoke(result));
    }
}
