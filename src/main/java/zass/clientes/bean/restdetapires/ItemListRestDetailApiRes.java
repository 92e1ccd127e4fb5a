/*
 * One menu item of a restaurant category as Gson reads it: id, title, description, cover photo,
 * boxed price and a badge count.
 */
package zass.clientes.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemListRestDetailApiRes {
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Snake-case field, so its getter is getCover_photo.
     */
    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;
    /**
     * Boxed Double, null when the price key is missing, and unboxing it then throws.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Primitive int, so a missing key reads as 0 (no badge).
     */
    @SerializedName("badge_count")
    @Expose
    private int badgeCount;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public Double getPrice() {
        return price;
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
