/*
 * Gson target for a JSON reply holding a status string and one nested PayloadRestDetailApiRes.
 * Both are filled by reflection and only read back through the getters.
 */
package zass.clientes.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of restaurant/restaurant.
 */
public class RestDetailApiRes {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadRestDetailApiRes payload;

    public String getStatus() {
        return status;
    }

    public PayloadRestDetailApiRes getPayload() {
        return payload;
    }
}
