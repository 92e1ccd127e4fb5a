/*
 * Stand-in for com.google.android.gms.wallet.Wallet (Google Pay), which the registry does not
 * serve. Written for this app from its callers, not from the library.
 * Makes the stand-in PaymentsClient (which answers unpaid); the options are kept for nothing, as
 * there is no Google Pay environment to choose.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {

        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {

            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
