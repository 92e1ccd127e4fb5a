/*
 * Gson-mapped summary of the cart status: the restaurant id and name, item count, subtotal and a
 * currency string. All fields are filled only from the JSON keys named in their annotations.
 */
package zass.clientes.bean.getstatuscartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetStatusCartResponse {

    /**
     * The key is spelled "currancy" and must match the server field exactly. Changing the
     * annotation value would leave this field null.
     */
    @SerializedName("currancy")
    @Expose
    private String currancy;

    public String getCurrancy() {
        return currancy;
    }

    public void setCurrancy(String currancy) {
        this.currancy = currancy;
    }

    /**
     * Declared between accessors but mapped like the others. Its getter and setter keep the
     * underscore.
     */
    @SerializedName("restaurant_name")
    @Expose
    private String restaurant_name;

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    /**
     * Boxed Integer, so an absent total_item gives null, not 0.
     */
    @SerializedName("total_item")
    @Expose
    private Integer totalItem;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * This key is camel case, unlike the snake-case keys above, and Gson matches it exactly as
     * written.
     */
    @SerializedName("subTotal")
    @Expose
    private Double subTotal;

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public Integer getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(Integer totalItem) {
        this.totalItem = totalItem;
    }
}
