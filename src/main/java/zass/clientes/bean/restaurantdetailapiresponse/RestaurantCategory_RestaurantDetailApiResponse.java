/*
 * Holds one restaurant category from a JSON response, with Gson filling restaurantCategoryId and
 * title from the restaurant_category_id and title keys. The accessors only read and write those
 * two strings, which stay null when their keys are absent.
 */
package zass.clientes.bean.restaurantdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantCategory_RestaurantDetailApiResponse {

    @SerializedName("restaurant_category_id")
    @Expose
    private String restaurantCategoryId;
    @SerializedName("title")
    @Expose
    private String title;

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
