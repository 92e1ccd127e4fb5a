package zass.clientes.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the multipart image upload used by the chat.
 */
public class UploadImageApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_UploadImageApiResponse payload;

    public String getStatus() {
        return status;
    }

    /**
     * Gson leaves this null when the reply has no payload key. Check it before calling getUrl().
     */
    public Payload_UploadImageApiResponse getPayload() {
        return payload;
    }
}
