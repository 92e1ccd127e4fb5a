/*
 * Gson-mapped payload of general pricing values from the server: a delivery fee, three percentage
 * rates and a currency string. The values are stored exactly as received, with no conversion or
 * validation.
 */
package zass.clientes.bean.generalapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_GeneralApiResponse {

    /**
     * Boxed Double, so a missing delivery_fee gives null rather than 0.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;
    /**
     * The percentage fields hold the number as sent. Nothing here turns it into a fraction, so any
     * arithmetic on it belongs to the caller.
     */
    @SerializedName("gst_percentage")
    @Expose
    private Double gstPercentage;
    @SerializedName("qst_percentage")
    @Expose
    private Double qstPercentage;
    /**
     * The field and its accessors keep the underscore of the JSON key, unlike the camel-case gst
     * and qst fields.
     */
    @SerializedName("vat_percentage")
    @Expose
    private Double vat_percentage;
    /**
     * Free-form text from the response. Nothing here checks its format.
     */
    @SerializedName("currency")
    @Expose
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getGstPercentage() {
        return gstPercentage;
    }

    public void setGstPercentage(Double gstPercentage) {
        this.gstPercentage = gstPercentage;
    }

    public Double getQstPercentage() {
        return qstPercentage;
    }

    public void setQstPercentage(Double qstPercentage) {
        this.qstPercentage = qstPercentage;
    }


    public Double getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(Double vat_percentage) {
        this.vat_percentage = vat_percentage;
    }
}
