/*
 * Holds the status text and the language entries that Gson reads from the reply. The list keeps
 * the order of the JSON array.
 */
package zass.clientes.bean.getlanguagelistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of language/get-languages.
 */
public class GetLanguageListResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<PayloadGetLanguageListResponse> payload;

    public String getStatus() {
        return status;
    }

    /**
     * Null when no payload key came back.
     */
    public List<PayloadGetLanguageListResponse> getPayload() {
        return payload;
    }
}
