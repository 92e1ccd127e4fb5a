package zass.clientes.bean.checkusersignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/check-user: whether the e-mail and mobile of a sign-up are still free.
 */
public class CheckUserSignUpApiReponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Holds whether the e-mail and mobile are free. It is null when the reply has no payload key.
     */
    @SerializedName("payload")
    @Expose
    private Payload_CheckUserSignUpApiReponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_CheckUserSignUpApiReponse getPayload() {
        return payload;
    }
}
