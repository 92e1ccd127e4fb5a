/*
 * Gson-mapped item for one cuisine, holding its cuisine_id and title from the response together
 * with a local isClicked selection flag.
 */
package zass.clientes.bean.filtercuisinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_FilterCuisinApiReponse {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("cuisine_id")
    @Expose
    private String cuisineId;

    /**
     * Has no Gson annotations and no JSON key. It defaults to false and is flipped only through
     * setClicked.
     */
    boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(String cuisineId) {
        this.cuisineId = cuisineId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
