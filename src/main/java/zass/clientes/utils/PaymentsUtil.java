/*
 * Builds the Google Pay client and the JSON payment request an activity passes to it.
 * getPaymentDataRequest assembles the top-level request around the single card method from
 * getCardPaymentMethod, plus the transaction totals and merchant name. No state is kept between
 * calls; each call builds fresh objects. A JSON error does not throw: it comes back as an empty
 * Optional.
 */
package zass.clientes.utils;

import android.app.Activity;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Optional;

/**
 * Google Pay request building (API version 2): card payments tokenized by a payment gateway, with
 * the full billing address, for a final total price.
 */
public class PaymentsUtil {

    public static PaymentsClient createPaymentsClient(Activity activity) {
        // The environment set here decides which Google Pay backend the returned client talks to;
        // a new client is built on every call.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                .build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    /**
     * The price string goes into totalPrice exactly as given, e.g. "12.50", and FINAL marks it as
     * the amount to charge rather than an estimate.
     */
    public static Optional<JSONObject> getPaymentDataRequest(String price, String countryCode, String currencyCode) {
        try {
            JSONObject paymentDataRequest = new JSONObject()
                    .put("apiVersion", 2)
                    .put("apiVersionMinor", 0);
            paymentDataRequest.put("allowedPaymentMethods", new JSONArray().put(getCardPaymentMethod()));
            paymentDataRequest.put("transactionInfo", new JSONObject()
                    .put("totalPrice", price)
                    .put("totalPriceStatus", "FINAL")
                    .put("countryCode", countryCode)
                    .put("currencyCode", currencyCode));
            paymentDataRequest.put("merchantInfo", new JSONObject().put("merchantName", "Zass"));
            return Optional.of(paymentDataRequest);
        } catch (JSONException e) {
            // Callers must check isPresent; a failed build gives no request at all rather than a
            // partial one.
            return Optional.empty();
        }
    }

    /**
     * Allows both plain card numbers and device cryptograms on the four listed networks, asks for
     * a FULL billing address, and has the result tokenized by the gateway named in
     * tokenizationSpecification.
     */
    private static JSONObject getCardPaymentMethod() throws JSONException {
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", new JSONArray().put("AMEX").put("DISCOVER").put("MASTERCARD").put("VISA"))
                .put("billingAddressRequired", true)
                .put("billingAddressParameters", new JSONObject().put("format", "FULL"));
        JSONObject tokenizationSpecification = new JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", new JSONObject()
                        .put("gateway", "example")
                        .put("gatewayMerchantId", "exampleGatewayMerchantId"));
        return new JSONObject()
                .put("type", "CARD")
                .put("parameters", parameters)
                .put("tokenizationSpecification", tokenizationSpecification);
    }
}
