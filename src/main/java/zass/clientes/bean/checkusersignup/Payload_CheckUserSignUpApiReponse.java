/*
 * Holds the payload of the sign-up check as Gson reads it from JSON. Its one flag is a boxed
 * Boolean, so a missing key leaves it null.
 */
package zass.clientes.bean.checkusersignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_CheckUserSignUpApiReponse {

    @Expose
    @SerializedName("isNewUser")
    private Boolean isNewUser;

    public Boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Boolean isNewUser) {
        this.isNewUser = isNewUser;
    }
}
