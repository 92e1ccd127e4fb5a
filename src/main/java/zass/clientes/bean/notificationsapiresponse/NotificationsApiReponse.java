/*
 * Gson target for a status text and the notification entries, each a message and a type string.
 * The list keeps array order and is null when absent.
 */
package zass.clientes.bean.notificationsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of notification/manage-notifications.
 */
public class NotificationsApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private List<Payload_NotificationsApiReponse> payload;

    public String getStatus() {
        return status;
    }

    public List<Payload_NotificationsApiReponse> getPayload() {
        return payload;
    }
}
