/*
 * Stand-in for com.google.android.gms.wallet.WalletConstants (Google Pay), which the registry does
 * not serve. Written for this app from its callers, not from the library.
 * Only the environment constants for Wallet.WalletOptions.Builder.setEnvironment.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
