/*
 * Gson fills the status text and the nested profile; a key absent from the reply leaves its field
 * null.
 */
package zass.clientes.bean.deliveryboyprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of account/get-profile for the delivery boy of an order.
 */
public class ProfileApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply carries no payload, so check it before reading the profile.
     */
    @SerializedName("payload")
    @Expose
    private Payload_ProfileApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_ProfileApiResponse getPayload() {
        return payload;
    }
}
