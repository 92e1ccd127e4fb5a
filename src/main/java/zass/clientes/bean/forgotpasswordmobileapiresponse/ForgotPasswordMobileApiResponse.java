/*
 * Has the same status-and-payload shape as the email form, but its payload holds the otp key
 * instead of an email verification code.
 */
package zass.clientes.bean.forgotpasswordmobileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/forgot-password for the mobile form.
 */
public class ForgotPasswordMobileApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the payload key is missing.
     */
    @SerializedName("payload")
    @Expose
    private Payload_ForgotPasswordMobileApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_ForgotPasswordMobileApiResponse getPayload() {
        return payload;
    }
}
