/*
 * Gson-mapped item for one restaurant category, pairing its restaurant_category_id and title with
 * a local isClicked flag that the JSON does not carry.
 */
package zass.clientes.bean.filtercategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumFilterCategoryResponse {

    @SerializedName("restaurant_category_id")
    @Expose
    private String restaurantCategoryId;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Unlike the other fields, this has no Gson annotations and no JSON key of its own. It starts
     * false and changes only through setClicked.
     */
    boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getRestaurantCategoryId() {
        return restaurantCategoryId;
    }

    public void setRestaurantCategoryId(String restaurantCategoryId) {
        this.restaurantCategoryId = restaurantCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
