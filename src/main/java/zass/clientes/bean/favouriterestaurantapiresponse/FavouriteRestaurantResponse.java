/*
 * A status plus a payload array of favourite restaurants, one Payload_FavouriteRestaurantResponse
 * per element.
 */
package zass.clientes.bean.favouriterestaurantapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of consumer/manage-fav-restaurant (list and remove).
 */
public class FavouriteRestaurantResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The list and remove replies share this class, so this stays null when a reply has no payload
     * key; check it before iterating.
     */
    @SerializedName("payload")
    @Expose
    private List<Payload_FavouriteRestaurantResponse> payload;

    public String getStatus() {
        return status;
    }

    public List<Payload_FavouriteRestaurantResponse> getPayload() {
        return payload;
    }
}
