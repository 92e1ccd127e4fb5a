/*
 * Gson wrapper of a status string and a Payload_UpdateProfileApiResponse. payload is null whenever
 * the reply has no payload key.
 */
package zass.clientes.bean.updateprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of account/update-profile.
 */
public class UpdateProfileApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_UpdateProfileApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_UpdateProfileApiResponse getPayload() {
        return payload;
    }
}
