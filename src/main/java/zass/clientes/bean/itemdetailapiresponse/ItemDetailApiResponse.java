/*
 * Wraps the item detail reply: a status text and one payload object that Gson fills. A missing
 * payload key makes getPayload return null.
 */
package zass.clientes.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of item/get-item-details.
 */
public class ItemDetailApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadItemDetail payload;

    public String getStatus() {
        return status;
    }

    public PayloadItemDetail getPayload() {
        return payload;
    }
}
