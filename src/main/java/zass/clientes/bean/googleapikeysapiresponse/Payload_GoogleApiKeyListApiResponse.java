/*
 * One entry of the key list. Gson maps only the api_key member, into a string.
 */
package zass.clientes.bean.googleapikeysapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_GoogleApiKeyListApiResponse {
    @SerializedName("api_key")
    @Expose
    private String api_key;

    public String getApi_key() {
        return api_key;
    }
}
