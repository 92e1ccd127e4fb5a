/*
 * Read-only Gson model of a payload with a name, a cover photo and a list of rating categories.
 * The list starts as null, so an absent key makes getRatingCategory return null rather than an
 * empty list.
 */
package zass.clientes.bean.reviewcategorylistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_RatingCategoryList {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    @SerializedName("rating_category")
    @Expose
    private List<RatingCategory> ratingCategory = null;

    public String getName() {
        return name;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public List<RatingCategory> getRatingCategory() {
        return ratingCategory;
    }
}
