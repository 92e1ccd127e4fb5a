package zass.clientes.bean.getcardapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved Stripe card. The app also adds empty instances as placeholder rows.
 */
public class PayloadGetCardListResponse {
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * Text, not a number, so leading zeros of the last four digits are kept.
     */
    @SerializedName("last4")
    @Expose
    private String last4;
    /**
     * Rows created in code rather than parsed keep id, brand, last4 and customer null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("customer")
    @Expose
    private String customer;
    /**
     * Not mapped from the JSON; it starts false and is set only through setChecked.
     */
    private boolean isChecked;

    public String getBrand() {
        return brand;
    }

    public String getLast4() {
        return last4;
    }

    public String getId() {
        return id;
    }

    public String getCustomer() {
        return customer;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
