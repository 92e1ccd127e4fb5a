/*
 * Stand-in for com.google.android.gms.wallet.PaymentDataRequest (Google Pay), which the registry
 * does not serve. Written for this app from its callers, not from the library.
 * Made from the request JSON, which the stand-in PaymentsClient does not read.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
