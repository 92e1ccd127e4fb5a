/*
 * Gson wrapper pairing a status string with a single Payload_SearchApiResponse object. Either can
 * be null when its JSON key is missing.
 */
package zass.clientes.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of consumer/search.
 */
public class SearchApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_SearchApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_SearchApiResponse getPayload() {
        return payload;
    }
}
