/*
 * Gson wrapper of a status string and one nested PayloadReviewApiResponse. Each is null when its
 * key is missing, so check payload before dereferencing it.
 */
package zass.clientes.bean.reviewlistapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of common/rating/restaurant.
 */
public class ReviewApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private PayloadReviewApiResponse payload;

    public String getStatus() {
        return status;
    }

    public PayloadReviewApiResponse getPayload() {
        return payload;
    }
}
