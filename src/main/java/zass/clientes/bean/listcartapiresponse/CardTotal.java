/*
 * Holds a subtotal, a tax amount and delivery fees that Gson fills from the JSON keys named in
 * @SerializedName. The getters and setters only read and write those fields.
 */
package zass.clientes.bean.listcartapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardTotal {

    /**
     * All three totals are boxed Doubles, so each one stays null when its key is missing from the
     * response.
     */
    @SerializedName("subTotal")
    @Expose
    private Double subTotal;

    @SerializedName("tax_amount")
    @Expose
    private Double taxAmount;

    @SerializedName("delivery_fees")
    @Expose
    private Double deliveryFees;

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getDeliveryFees() {
        return deliveryFees;
    }

    public void setDeliveryFees(Double deliveryFees) {
        this.deliveryFees = deliveryFees;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }
}
