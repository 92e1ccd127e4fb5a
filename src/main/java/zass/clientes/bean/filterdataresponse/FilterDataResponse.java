/*
 * A status plus one payload object holding the diet, cuisine and payment-type choice lists and the
 * maximum distance.
 */
package zass.clientes.bean.filterdataresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of explore/get-filter-attribute: the choices of the restaurant filter.
 */
public class FilterDataResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private Payload_FilterDataResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_FilterDataResponse getPayload() {
        return payload;
    }
}
