/*
 * Gson target that pairs a status text with the wallet Payload object. The getters return what was
 * parsed, or null when a key is missing.
 */
package zass.clientes.bean.mywalletapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of account/get-customer-wallet-history.
 */
public class MyWalletResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public Payload getPayload() {
        return payload;
    }
}
