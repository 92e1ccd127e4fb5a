/*
 * One cart line parsed by Gson: ids, item name and photo, chosen options, unit price, quantity and
 * total. Only qty and totalPrice have setters, so they are the only values callers can change
 * after parsing.
 */
package zass.clientes.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import zass.clientes.bean.itemdetailapiresponse.ItemOptionItemDetail;

public class CartItem {
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("item_options")
    @Expose
    private List<ItemOptionItemDetail> cartItemOptions = null;
    @SerializedName("item_name")
    @Expose
    private String itemName;
    @SerializedName("item_cover_photo")
    @Expose
    private String item_cover_photo;
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Boxed Integer, null when the key is missing.
     */
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurant_id;

    public String getCartId() {
        return cartId;
    }

    public List<ItemOptionItemDetail> getCartItemOptions() {
        return cartItemOptions;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItem_cover_photo() {
        return item_cover_photo;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQty() {
        return qty;
    }

    /**
     * Setting qty does not touch totalPrice. With price 4.5 and qty 2, a call to setQty(3) leaves
     * totalPrice at its old value until setTotalPrice is called with the new total.
     */
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }
}
