/*
 * Top level of the order detail reply: a status text and one payload object parsed by Gson. The
 * getters return them unchanged, or null when missing.
 */
package zass.clientes.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of order/get-order-details.
 */
public class OrderDetailApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_OrderDetailApiReponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_OrderDetailApiReponse getPayload() {
        return payload;
    }
}
