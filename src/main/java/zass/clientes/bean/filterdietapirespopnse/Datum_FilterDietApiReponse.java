/*
 * Gson-mapped item for one diet type, holding diet_type_id and title from the response plus a
 * local isClicked selection flag.
 */
package zass.clientes.bean.filterdietapirespopnse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum_FilterDietApiReponse {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("diet_type_id")
    @Expose
    private String dietTypeId;

    /**
     * Has no Gson annotations or JSON key. It is false until setClicked changes it.
     */
    boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getDietTypeId() {
        return dietTypeId;
    }

    public void setDietTypeId(String dietTypeId) {
        this.dietTypeId = dietTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
