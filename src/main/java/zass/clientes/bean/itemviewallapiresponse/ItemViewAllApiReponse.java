/*
 * Top level of the view-all reply: a status text and a payload wrapper whose data list holds the
 * items. Each is null when its key is absent.
 */
package zass.clientes.bean.itemviewallapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of consumer/get-restaurant-with-category.
 */
public class ItemViewAllApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_ItemViewAllApiReponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_ItemViewAllApiReponse getPayload() {
        return payload;
    }
}
