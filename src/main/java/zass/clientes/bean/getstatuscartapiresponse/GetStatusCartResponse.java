/*
 * Gson target that pairs a status text with one cart-status object. The getters return the parsed
 * values as they are, or null if absent.
 */
package zass.clientes.bean.getstatuscartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStatusCartResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadGetStatusCartResponse payload;

    public String getStatus() {
        return status;
    }

    public PayloadGetStatusCartResponse getPayload() {
        return payload;
    }
}
