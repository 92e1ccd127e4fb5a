/*
 * Top level of the payment reply: a status text and a payload object that carries the transaction
 * id. Missing keys leave the fields null.
 */
package zass.clientes.bean.payamountapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of card/pay-amount.
 */
public class PayAmountApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_PayAmountApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_PayAmountApiResponse getPayload() {
        return payload;
    }
}
