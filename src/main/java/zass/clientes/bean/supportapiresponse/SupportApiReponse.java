/*
 * Gson wrapper pairing a status string with one nested Payload_SupportApiReponse object. Each is
 * null when its JSON key is absent.
 */
package zass.clientes.bean.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of common/get-contact-details.
 */
public class SupportApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_SupportApiReponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_SupportApiReponse getPayload() {
        return payload;
    }
}
