/*
 * Gson holder for the single "name" value of a payload. It is null when the key is absent.
 */
package zass.clientes.bean.updateprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_UpdateProfileApiResponse {
    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
