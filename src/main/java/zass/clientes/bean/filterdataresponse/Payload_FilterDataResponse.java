/*
 * Three lists share the element type DatumFilterDataResponse and differ only by JSON key, with a
 * maximum distance alongside.
 */
package zass.clientes.bean.filterdataresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_FilterDataResponse {
    @SerializedName("diet")
    @Expose
    private List<DatumFilterDataResponse> diet = null;
    @SerializedName("cuisine")
    @Expose
    private List<DatumFilterDataResponse> cuisine = null;
    @SerializedName("payment_type")
    @Expose
    private List<DatumFilterDataResponse> paymentType = null;
    /**
     * Primitive double, so a missing max_distance reads as 0.0 rather than null, and a caller
     * cannot tell a missing value from a zero.
     */
    @SerializedName("max_distance")
    @Expose
    private double maxDistance;

    public List<DatumFilterDataResponse> getDiet() {
        return diet;
    }

    public List<DatumFilterDataResponse> getCuisine() {
        return cuisine;
    }

    public List<DatumFilterDataResponse> getPaymentType() {
        return paymentType;
    }

    public double getMaxDistance() {
        return maxDistance;
    }
}
