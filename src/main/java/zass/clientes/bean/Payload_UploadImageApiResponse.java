package zass.clientes.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of UploadImageApiResponse: the URL of the uploaded file.
 */
public class Payload_UploadImageApiResponse {
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Null when the reply has no url key. Gson leaves a missing key unset.
     */
    public String getUrl() {
        return url;
    }
}
