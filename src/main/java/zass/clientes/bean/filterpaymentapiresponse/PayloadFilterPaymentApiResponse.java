/*
 * Gson-mapped item for one payment type, holding payment_type_id and title from the response with
 * a local isClicked selection flag.
 */
package zass.clientes.bean.filterpaymentapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFilterPaymentApiResponse {

    @SerializedName("payment_type_id")
    @Expose
    private String paymentTypeId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Carries no Gson annotations, so no JSON key fills it. It starts false and is changed through
     * setClicked.
     */
    boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
