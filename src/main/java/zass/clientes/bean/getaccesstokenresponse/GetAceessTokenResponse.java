package zass.clientes.bean.getaccesstokenresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of token/generate-token. The class name keeps the original spelling.
 */
public class GetAceessTokenResponse {
    /**
     * Both fields are text and stay null when their key is missing from the reply.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The access token itself.
     */
    @SerializedName("payload")
    @Expose
    private String payload;

    public String getStatus() {
        return status;
    }

    public String getPayload() {
        return payload;
    }
}
