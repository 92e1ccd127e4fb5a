package zass.clientes.bean.placeorderapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_PlaceOrderApiReponse {
    /**
     * The remaining credit of the user; primitive, so a missing key reads as 0.0.
     */
    @SerializedName("credit")
    @Expose
    private double credit;
    /**
     * The order id is text and stays null when the key is missing.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;

    public double getCredit() {
        return credit;
    }

    public String getOrderId() {
        return orderId;
    }
}
