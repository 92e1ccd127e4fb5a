/*
 * Gson wrapper of a status string and the nested Payload_SignInApiResponse user object. That
 * object has its own status field, separate from this one.
 */
package zass.clientes.bean.signinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of auth/consumer/sign-in.
 */
public class SignInApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_SignInApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_SignInApiResponse getPayload() {
        return payload;
    }
}
