/*
 * Gson wrapper of a status string and a Payload_SignUpApiResponse. That payload type extends the
 * sign-in payload, so it exposes the same user getters.
 */
package zass.clientes.bean.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/consumer/sign-up, the social sign-up and consumer/check-social-account.
 */
public class SignUpApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_SignUpApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_SignUpApiResponse getPayload() {
        return payload;
    }
}
