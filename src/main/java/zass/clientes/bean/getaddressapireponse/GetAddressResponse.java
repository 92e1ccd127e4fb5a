package zass.clientes.bean.getaddressapireponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google Geocoding API reply (maps/api/geocode/json), not an app-server wrapper.
 */
public class GetAddressResponse {
    /**
     * A reply without results leaves the list null, so check it before indexing.
     */
    @SerializedName("results")
    @Expose
    private List<ResultAddress> results = null;

    public List<ResultAddress> getResults() {
        return results;
    }
}
