package zass.clientes.bean.CheckAlreadyApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the check whether an item with the same options is already in the cart.
 */
public class CheckAlreadyExistResponse {
    /**
     * Gson leaves status and payload null when their keys are absent. Check both before reading
     * the payload.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadCheckAlreadyExistResponse payload;

    public String getStatus() {
        return status;
    }

    public PayloadCheckAlreadyExistResponse getPayload() {
        return payload;
    }
}
