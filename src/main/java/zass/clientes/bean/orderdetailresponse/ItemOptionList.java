package zass.clientes.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chosen option of an ordered item. A different class from
 * itemdetailapiresponse.ItemOptionList.
 */
public class ItemOptionList {
    /**
     * Boxed Double; null when the price key is missing, so unboxing it throws.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("title")
    @Expose
    private String title;

    public Double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
