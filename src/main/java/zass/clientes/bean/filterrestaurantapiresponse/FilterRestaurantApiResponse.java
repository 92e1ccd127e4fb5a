package zass.clientes.bean.filterrestaurantapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import zass.clientes.bean.exploredataapi.DatumExploreDataApiResponse;

public class FilterRestaurantApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The filtered restaurants have the shape of the explore data entries, so the existing
     * DatumExploreDataApiResponse is reused.
     */
    @SerializedName("payload")
    @Expose
    private List<DatumExploreDataApiResponse> payload;

    public String getStatus() {
        return status;
    }

    /**
     * Null when payload is absent. An empty array gives an empty list.
     */
    public List<DatumExploreDataApiResponse> getPayload() {
        return payload;
    }
}
