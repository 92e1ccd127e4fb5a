package zass.clientes.bean.deliveryfeeapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of order/deliveryBoy_charge; only the status is read.
 */
public class DeliveryChargeApiResponse {
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The only value read. Gson ignores every other key of the reply.
     */
    public String getStatus() {
        return status;
    }
}
