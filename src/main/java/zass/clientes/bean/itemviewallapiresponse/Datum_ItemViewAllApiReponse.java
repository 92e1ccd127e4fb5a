/*
 * One item of the view-all list as Gson parses it: name, boxed price, weight text, cover photo and
 * item id.
 */
package zass.clientes.bean.itemviewallapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum_ItemViewAllApiReponse {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Null when the price key is missing.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Weight is kept as unparsed text, so units and format are whatever the server sends.
     */
    @SerializedName("est_weight")
    @Expose
    private String estWeight;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    @SerializedName("item_id")
    @Expose
    private String itemId;

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getEstWeight() {
        return estWeight;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getItemId() {
        return itemId;
    }
}
