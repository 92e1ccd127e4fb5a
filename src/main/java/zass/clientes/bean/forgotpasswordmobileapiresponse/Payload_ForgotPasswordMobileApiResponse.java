/*
 * Holds just the otp value of the mobile reply as a String; it is null when the key is missing.
 */
package zass.clientes.bean.forgotpasswordmobileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_ForgotPasswordMobileApiResponse {
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getOtp() {
        return otp;
    }
}
