/*
 * Wrapper whose only member is the data list of items. The list stays null when the reply has no
 * data key.
 */
package zass.clientes.bean.itemviewallapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_ItemViewAllApiReponse {
    @SerializedName("data")
    @Expose
    private List<Datum_ItemViewAllApiReponse> data = null;

    public List<Datum_ItemViewAllApiReponse> getData() {
        return data;
    }
}
