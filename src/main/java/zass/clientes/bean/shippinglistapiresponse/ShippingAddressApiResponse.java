/*
 * Gson wrapper pairing a status string with a JSON array of address entries. payload is null when
 * that key is missing, so check it before iterating.
 */
package zass.clientes.bean.shippinglistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of consumer/manage-delivery-address (list, add, update, delete).
 */
public class ShippingAddressApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<Payload_ShippingAddressApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public List<Payload_ShippingAddressApiResponse> getPayload() {
        return payload;
    }
}
