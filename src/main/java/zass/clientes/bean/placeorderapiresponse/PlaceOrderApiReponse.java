/*
 * Top level of the place-order reply: a status text and a payload holding the order id and
 * remaining credit. Missing keys give null.
 */
package zass.clientes.bean.placeorderapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of order/place-order.
 */
public class PlaceOrderApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_PlaceOrderApiReponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_PlaceOrderApiReponse getPayload() {
        return payload;
    }
}
