/*
 * Carries the status text and the list of tax entries Gson parsed, in array order. Both are null
 * when their keys are missing.
 */
package zass.clientes.bean.gettaxapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of common/get-tax.
 */
public class TaxApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<PayloadTaxApiResponse> payload;

    public String getStatus() {
        return status;
    }

    public List<PayloadTaxApiResponse> getPayload() {
        return payload;
    }
}
