package zass.clientes.bean.gettaxapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadTaxApiResponse {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Double, so a missing percentage reads as null and unboxing it throws.
     */
    @SerializedName("percentage")
    @Expose
    private Double percentage;
    /**
     * Filled in by the basket after computing the tax; it is also sent back inside tax_details of
     * the place-order JSON.
     */
    @SerializedName("tax_amount")
    @Expose
    private Double tax_amount;

    public String getTitle() {
        return title;
    }

    public Double getPercentage() {
        return percentage;
    }

    public Double getTax_amount() {
        return tax_amount;
    }

    /**
     * Overwrites whatever the server sent under tax_amount.
     */
    public void setTax_amount(Double tax_amount) {
        this.tax_amount = tax_amount;
    }
}
