/*
 * Holds one rating category as read by Gson: an id and title from rating_master_id and
 * rating_master_title, and a float rating that the setter can overwrite.
 */
package zass.clientes.bean.reviewcategorylistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingCategory {

    @SerializedName("rating_master_id")
    @Expose
    private String ratingMasterId;

    @SerializedName("rating_master_title")
    @Expose
    private String rating_master_title;

    /**
     * Primitive float, so a missing or null rating key leaves 0.0f; setRating replaces it with no
     * range check.
     */
    @SerializedName("rating")
    @Expose
    private float rating;

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getRatingMasterId() {
        return ratingMasterId;
    }

    public void setRatingMasterId(String ratingMasterId) {
        this.ratingMasterId = ratingMasterId;
    }

    public String getRating_master_title() {
        return rating_master_title;
    }

    public void setRating_master_title(String rating_master_title) {
        this.rating_master_title = rating_master_title;
    }

}
