/*
 * Gson wrapper of a status string and a nested Payload_RatingCategoryList. Each is null when its
 * key is absent, so check payload before dereferencing it.
 */
package zass.clientes.bean.reviewcategorylistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of rating/get-rating-category.
 */
public class RatingCategoryList {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_RatingCategoryList payload;

    public String getStatus() {
        return status;
    }

    public Payload_RatingCategoryList getPayload() {
        return payload;
    }
}
