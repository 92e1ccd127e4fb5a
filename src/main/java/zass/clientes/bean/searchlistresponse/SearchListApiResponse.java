/*
 * Gson wrapper whose payload is a JSON array rather than a single object, so it binds to a List.
 * That list is null when the key is absent.
 */
package zass.clientes.bean.searchlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of explore/search.
 */
public class SearchListApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<PayloadSearchListApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public List<PayloadSearchListApiResponse> getPayload() {
        return payload;
    }
}
