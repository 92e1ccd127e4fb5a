package zass.clientes.bean.applycouponapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of coupon/verify-coupon. The app stores the payload as JSON in the preferences and parses
 * it back as PayloadApplyCouponApiResponse.
 */
public class ApplyCouponApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * This payload is saved in the preferences and parsed back later. It is null when the key is
     * absent.
     */
    @SerializedName("payload")
    @Expose
    private PayloadApplyCouponApiResponse payload;

    public String getStatus() {
        return status;
    }

    public PayloadApplyCouponApiResponse getPayload() {
        return payload;
    }
}
