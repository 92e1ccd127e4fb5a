/*
 * One notification entry with a message and a type, both plain strings taken from the JSON. A
 * missing key leaves null.
 */
package zass.clientes.bean.notificationsapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_NotificationsApiReponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("type")
    @Expose
    private String type;

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
