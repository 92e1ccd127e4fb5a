/*
 * Gson-mapped item that can carry a title with any of three ids (cuisine, payment type, diet
 * type), plus a local isClicked flag. The same class can hold entries of different filter kinds.
 */
package zass.clientes.bean.filterdataresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumFilterDataResponse {

    /**
     * Only the keys present in a given JSON item are filled. For example, a cuisine entry with
     * just title and cuisine_id leaves paymentTypeId and dietTypeId null.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("cuisine_id")
    @Expose
    private String cuisineId;
    @SerializedName("payment_type_id")
    @Expose
    private String paymentTypeId;
    @SerializedName("diet_type_id")
    @Expose
    private String dietTypeId;

    /**
     * Has no JSON mapping. It starts false and is kept only through setClicked.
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

    public String getCuisineId() {
        return cuisineId;
    }

    public void setCuisineId(String cuisineId) {
        this.cuisineId = cuisineId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }
}
