/*
 * Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest (Google Pay), which the registry
 * does not serve. Written for this app from its callers, not from the library.
 * Made from the request JSON, which the stand-in PaymentsClient does not read.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
