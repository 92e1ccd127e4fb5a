/*
 * Gson target for a status text and a list of order entries kept in array order. Both fields stay
 * null if the reply lacks their keys.
 */
package zass.clientes.bean.orderlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of order/get-order-list.
 */
public class OrderListApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<Payload_OrderListApiReponse> payload;

    public String getStatus() {
        return status;
    }

    public List<Payload_OrderListApiReponse> getPayload() {
        return payload;
    }
}
