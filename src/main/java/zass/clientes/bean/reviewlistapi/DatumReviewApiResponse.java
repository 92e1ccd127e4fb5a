/*
 * Read-only Gson model of one review entry. rating is a primitive float, so an absent key reads as
 * 0 rather than null, unlike the three String fields.
 */
package zass.clientes.bean.reviewlistapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumReviewApiResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("photo")
    @Expose
    private String photo;

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public float getRating() {
        return rating;
    }

    public String getPhoto() {
        return photo;
    }
}
