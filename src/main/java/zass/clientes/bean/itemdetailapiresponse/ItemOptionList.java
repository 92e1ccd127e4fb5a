package zass.clientes.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selectable option of an item option category; the chosen ones are sent back to the server as
 * JSON.
 */
public class ItemOptionList {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Double; null when the price key is missing.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Primitive int, so a missing key reads as 0; setQty changes it locally before the options are
     * sent back.
     */
    @SerializedName("qty")
    @Expose
    private int qty;
    /**
     * Primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("customer_select_single_option")
    @Expose
    private int customer_select_single_option;
    /**
     * Not mapped from the JSON; it starts false and is set only through setClicked. Plain Gson
     * still writes it when the options are sent back as item_options.
     */
    private boolean isClicked;

    public String getTitle() {
        return title;
    }

    public Double getPrice() {
        return price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getCustomer_select_single_option() {
        return customer_select_single_option;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
