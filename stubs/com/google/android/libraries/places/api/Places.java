/*
 * Stand-in for com.google.android.libraries.places.api.Places (the new Places SDK), which is not
 * used for real here (its served builds target far newer Android than this build's aapt).
 * Written for this app from its callers, not from the library.
 * initialize() accepts the context and API key and does nothing else: there is no Places service
 * (a Google server) behind it.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
    }
}
