package zass.clientes.bean.sendotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Generic reply shared by many endpoints; most callers read only the status, and the payload is
 * read only after send-otp.
 */
public class SendOtpApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null in replies without a payload, so callers other than send-otp should read the status
     * only.
     */
    @SerializedName("payload")
    @Expose
    private Payload_SendOtpApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_SendOtpApiResponse getPayload() {
        return payload;
    }
}
