/*
 * Item detail parsed by Gson: text fields, a boxed price, a list of banner strings and a list of
 * option categories, plus the owning restaurant's id and name. No field can be changed from
 * outside, and any key absent from the reply stays null.
 */
package zass.clientes.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadItemDetail {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Boxed Double, so a missing price reads as null, and unboxing it then throws.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("banner")
    @Expose
    private List<String> banner = null;
    /**
     * Null, not empty, when the reply has no item_options key. getItemOptions returns this same
     * list, not a copy.
     */
    @SerializedName("item_options")
    @Expose
    private List<ItemOptionItemDetail> itemOptions = null;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    /**
     * Text here, while ItemOptionList holds a number under the same key.
     */
    @SerializedName("customer_select_single_option")
    @Expose
    private String customer_select_single_option;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public List<String> getBanner() {
        return banner;
    }

    public List<ItemOptionItemDetail> getItemOptions() {
        return itemOptions;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getCustomer_select_single_option() {
        return customer_select_single_option;
    }
}
