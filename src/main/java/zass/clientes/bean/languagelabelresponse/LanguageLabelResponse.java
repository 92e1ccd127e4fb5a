/*
 * Gson target for a status text and the list of label entries, each a code and its text. Absent
 * keys leave the fields null.
 */
package zass.clientes.bean.languagelabelresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of language/get-language-labels.
 */
public class LanguageLabelResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<PayloadLanguageLabelResponse> payload;

    public String getStatus() {
        return status;
    }

    public List<PayloadLanguageLabelResponse> getPayload() {
        return payload;
    }
}
