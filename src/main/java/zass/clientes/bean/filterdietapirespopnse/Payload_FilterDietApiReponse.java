/*
 * Gson-mapped payload for the diet filter call: a list of diet items and the max_distance sent
 * with them.
 */
package zass.clientes.bean.filterdietapirespopnse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_FilterDietApiReponse {
    /**
     * Null until Gson fills it. A response without data leaves it null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum_FilterDietApiReponse> data = null;
    /**
     * Typed Integer, unlike the Double in the category payload. Gson rejects a fractional value
     * such as 2.5 here, and an absent key leaves it null.
     */
    @SerializedName("max_distance")
    @Expose
    private Integer maxDistance;

    public Integer getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Integer maxDistance) {
        this.maxDistance = maxDistance;
    }

    public List<Datum_FilterDietApiReponse> getData() {
        return data;
    }

    public void setData(List<Datum_FilterDietApiReponse> data) {
        this.data = data;
    }
}
