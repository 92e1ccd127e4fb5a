/*
 * Holds the payload of a search reply as two lists, matching restaurants and matching items, which
 * Gson fills from the JSON keys restaurants and item.
 */
package zass.clientes.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_SearchApiResponse {
    /**
     * Each list stays null when its key is missing from the reply, so callers must check for null
     * before iterating.
     */
    @SerializedName("restaurants")
    @Expose
    private List<Restaurant_SearchApiResponse> restaurants = null;
    @SerializedName("item")
    @Expose
    private List<Item_SearchApiResponse> item = null;

    public List<Restaurant_SearchApiResponse> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<Restaurant_SearchApiResponse> restaurants) {
        this.restaurants = restaurants;
    }

    public List<Item_SearchApiResponse> getItem() {
        return item;
    }

    public void setItem(List<Item_SearchApiResponse> item) {
        this.item = item;
    }

}
