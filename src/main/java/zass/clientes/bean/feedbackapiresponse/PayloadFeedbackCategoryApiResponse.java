/*
 * One feedback category: its title, its id and an image value, each taken from the key of the same
 * name.
 */
package zass.clientes.bean.feedbackapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFeedbackCategoryApiResponse {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The field and its getter keep the snake_case JSON name, unlike most fields in these beans.
     */
    @SerializedName("feedback_category_id")
    @Expose
    private String feedback_category_id;
    @SerializedName("image")
    @Expose
    private String image;

    public String getTitle() {
        return title;
    }

    public String getFeedback_category_id() {
        return feedback_category_id;
    }

    public String getImage() {
        return image;
    }
}
