/*
 * Stand-in for com.google.android.gms.wallet.PaymentData (Google Pay), which the registry does not
 * serve. Written for this app from its callers, not from the library.
 * The payment result JSON. The stand-in never makes one on its own (payments answer unpaid); only
 * PaymentsClient.setTestAnswers, called by a test, gives one. getFromIntent reads the one that
 * AutoResolveHelper put in a result Intent, and gives null when there is none.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    static final String EXTRA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
