/*
 * Gson target for a status text and a list of key entries, each holding one api_key string.
 * Missing keys leave the fields null, and the getters return them unchanged.
 */
package zass.clientes.bean.googleapikeysapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of common/google-api-list.
 */
public class GoogleApiKeyListApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<Payload_GoogleApiKeyListApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public List<Payload_GoogleApiKeyListApiResponse> getPayload() {
        return payload;
    }
}
