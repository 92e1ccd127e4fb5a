/*
 * Stand-in for com.google.android.gms.wallet.PaymentsClient (Google Pay), which the registry does
 * not serve. Written for this app from its callers, not from the library.
 *
 * What it does: answers "unpaid". isReadyToPay gives a completed Task with false and
 * loadPaymentData a completed Task with no PaymentData (null result), so nothing is ever charged.
 * Only a test's own call to setTestAnswers may make it answer otherwise.
 * What it doesn't do: no Google Pay sheet, no network, no tokens.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static boolean readyToPay;
    private static String paymentDataJson;

    PaymentsClient() {
    }

    /**
     * For tests only (the app never calls it): what the next answers are. readyToPay false and
     * paymentDataJson null give back the default unpaid answers.
     */
    public static void setTestAnswers(boolean ready, String paymentData) {
        readyToPay = ready;
        paymentDataJson = paymentData;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forResult(paymentDataJson == null ? null : new PaymentData(paymentDataJson));
    }
}
