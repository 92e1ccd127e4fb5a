/*
 * Holds one item option as an id, an option text and a price, which the constructor sets together,
 * for Gson to write into or read from JSON.
 */
package zass.clientes.bean.PLACEORDERMODEL;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemOption_PlaceOrderModel {

    @SerializedName("item_option_id")
    @Expose
    private String itemOptionId;
    @SerializedName("option")
    @Expose
    private String option;
    /**
     * Boxed Double: a null price is left out of the JSON under Gson's default settings.
     */
    @SerializedName("price")
    @Expose
    private Double price;

    /**
     * There is no no-argument constructor, so every instance built in code must supply all three
     * values, and any of them may be null.
     */
    public ItemOption_PlaceOrderModel(String itemOptionId, String option, Double price) {
        this.itemOptionId = itemOptionId;
        this.option = option;
        this.price = price;
    }

    public String getItemOptionId() {
        return itemOptionId;
    }

    public void setItemOptionId(String itemOptionId) {
        this.itemOptionId = itemOptionId;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

}
