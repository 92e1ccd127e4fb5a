/*
 * Wraps the profile reply as a status string plus a Payload_DisplayProfileApiResponse; Gson leaves
 * either null when its key is missing.
 */
package zass.clientes.bean.displayprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of account/display-profile.
 */
public class DisplayProfileApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_DisplayProfileApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_DisplayProfileApiResponse getPayload() {
        return payload;
    }
}
