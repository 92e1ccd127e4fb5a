/*
 * Holds a review summary read by Gson: a total count, an average, and the list of individual
 * reviews under the data key.
 */
package zass.clientes.bean.reviewlistapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadReviewApiResponse {

    /**
     * Primitive int and float: absent or null keys leave 0, so an empty summary and a missing one
     * look alike.
     */
    @SerializedName("total_ratting")
    @Expose
    private int totalRatting;
    @SerializedName("avg_ratting")
    @Expose
    private float avgRatting;
    /**
     * Stays null, not empty, when data is absent; nothing checks that its size matches
     * totalRatting.
     */
    @SerializedName("data")
    @Expose
    private List<DatumReviewApiResponse> data = null;

    public int getTotalRatting() {
        return totalRatting;
    }

    public void setTotalRatting(int totalRatting) {
        this.totalRatting = totalRatting;
    }

    public float getAvgRatting() {
        return avgRatting;
    }

    public void setAvgRatting(float avgRatting) {
        this.avgRatting = avgRatting;
    }

    public List<DatumReviewApiResponse> getData() {
        return data;
    }

    public void setData(List<DatumReviewApiResponse> data) {
        this.data = data;
    }

}
