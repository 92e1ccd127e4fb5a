/*
 * Gson holder for the single "otp" string of a payload. It is null when the key is absent.
 */
package zass.clientes.bean.sendotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SendOtpApiResponse {
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getOtp() {
        return otp;
    }
}
