/*
 * Gson-mapped payload for the category filter call: a list of category items plus the max_distance
 * value returned with them.
 */
package zass.clientes.bean.filtercategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadFilterCategoryResponse {

    /**
     * Starts null and stays null when the response has no data key, so callers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DatumFilterCategoryResponse> data = null;
    /**
     * A boxed Double, so it is null rather than 0 when max_distance is absent.
     */
    @SerializedName("max_distance")
    @Expose
    private Double maxDistance;

    public Double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Double maxDistance) {
        this.maxDistance = maxDistance;
    }

    public List<DatumFilterCategoryResponse> getData() {
        return data;
    }

    public void setData(List<DatumFilterCategoryResponse> data) {
        this.data = data;
    }
}
