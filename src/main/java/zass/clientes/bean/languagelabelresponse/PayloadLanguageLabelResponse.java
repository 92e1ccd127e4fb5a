/*
 * Two strings read straight from one label entry of the JSON. Nothing is trimmed or checked, and a
 * missing key gives null.
 */
package zass.clientes.bean.languagelabelresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One translated label: the label key and its text.
 */
public class PayloadLanguageLabelResponse {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("value")
    @Expose
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
