/*
 * Gson target for a wallet response: a currency string, a Double wallet balance and the entries
 * found under the JSON key data.
 */
package zass.clientes.bean.mywalletapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload {

    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Public as well as reachable through getPayload and setPayload. It stays null, not empty,
     * when the response has no data key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<Payload_MyWalletResponse> payload = null;
    @SerializedName("wallet_balance")
    @Expose
    private Double wallet_balance;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<Payload_MyWalletResponse> getPayload() {
        return payload;
    }

    public void setPayload(List<Payload_MyWalletResponse> payload) {
        this.payload = payload;
    }

    public Double getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(Double wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

}
