package zass.clientes.bean.changenotificationapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of account/change-notification-status; only the status is read.
 */
public class ChangeNotificationStatus {
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The only field mapped. Gson drops any other keys of the reply.
     */
    public String getStatus() {
        return status;
    }
}
