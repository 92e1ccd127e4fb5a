/*
 * Carries one restaurant's entry in a search-list reply: its id, its name, its expected delivery
 * charge and the list of matching data rows. Gson fills it from the JSON.
 */
package zass.clientes.bean.searchlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadSearchListApiResponse {

    /**
     * Defaults to 0.00, so the charge reads as zero when the key is missing.
     */
    @SerializedName("exp_delivery_charge")
    @Expose
    private Double exp_delivery_charge = 0.00;

    public Double getExp_delivery_charge() {
        return exp_delivery_charge;
    }

    public void setExp_delivery_charge(Double exp_delivery_charge) {
        this.exp_delivery_charge = exp_delivery_charge;
    }
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * Stays null until Gson finds the data key, so an absent key leaves it null rather than an
     * empty list.
     */
    @SerializedName("data")
    @Expose
    private List<DatumSearchListApiResponse> data = null;

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public List<DatumSearchListApiResponse> getData() {
        return data;
    }

    public void setData(List<DatumSearchListApiResponse> data) {
        this.data = data;
    }


}
