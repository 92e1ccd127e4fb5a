/*
 * Top level of the cart list reply: a status text and a payload wrapper whose cart_items list
 * holds the lines. Missing keys leave nulls.
 */
package zass.clientes.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of cart/list-cart-items.
 */
public class ListCartApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_ListCartApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_ListCartApiResponse getPayload() {
        return payload;
    }
}
