/*
 * A status plus a payload carrying the email verification code; Gson leaves either null when its
 * key is missing.
 */
package zass.clientes.bean.forgotpasswordapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/forgot-password for the email form.
 */
public class ForgotPasswordApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The email form's payload type differs from the mobile form's, so each form has its own
     * response class.
     */
    @SerializedName("payload")
    @Expose
    private Payload_ForgotPasswordApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_ForgotPasswordApiResponse getPayload() {
        return payload;
    }
}
