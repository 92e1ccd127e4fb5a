/*
 * Holds one decoded JSON response that says whether something exists, along with a quantity, a
 * cart id and a list of item options. Gson fills each field from the key in its @SerializedName,
 * and @Expose keeps the field when Gson is built to exclude unannotated fields. Each accessor only
 * reads or writes one field, with no checks.
 */
package zass.clientes.bean.CheckAlreadyApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import zass.clientes.bean.itemdetailapiresponse.ItemOptionItemDetail;

public class PayloadCheckAlreadyExistResponse {

    /**
     * Boxed Boolean: it stays null when "exists" is missing, and unboxing that null throws a
     * NullPointerException.
     */
    @SerializedName("exists")
    @Expose
    private Boolean exists;

    /**
     * The JSON key "qty" maps to the upper-case field QTY, and the getter and setter keep that
     * spelling.
     */
    @SerializedName("qty")
    @Expose
    private Integer QTY;
    @SerializedName("cart_id")
    @Expose
    private String cartID;
    @SerializedName("item_options")
    @Expose
    private List<ItemOptionItemDetail> itemOptions = null;

    public Integer getQTY() {
        return QTY;
    }

    public void setQTY(Integer QTY) {
        this.QTY = QTY;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public List<ItemOptionItemDetail> getItemOptions() {
        return itemOptions;
    }

    public void setItemOptions(List<ItemOptionItemDetail> itemOptions) {
        this.itemOptions = itemOptions;
    }

    public Boolean getExists() {
        return exists;
    }

    public void setExists(Boolean exists) {
        this.exists = exists;
    }

}
