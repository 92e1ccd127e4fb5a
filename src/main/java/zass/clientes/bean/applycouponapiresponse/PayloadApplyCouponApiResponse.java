package zass.clientes.bean.applycouponapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The copy saved in the preferences uses these serialized names. Renaming one means older saved
 * copies read that field as its default.
 */
public class PayloadApplyCouponApiResponse {
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    /**
     * "percentage" or a fixed amount.
     */
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    /**
     * Boxed, so it is null when the key is absent. Unboxing it in arithmetic then throws a
     * NullPointerException.
     */
    @SerializedName("value")
    @Expose
    private Double value;
    /**
     * Primitive double, so a missing key reads as 0.0, which the basket treats as no minimum.
     */
    @SerializedName("minimum_amount_value")
    @Expose
    private double minimum_amount_value;
    /**
     * Boxed Double, so it is null when the key is missing; callers compare it with 0.0, which
     * unboxes it.
     */
    @SerializedName("maximum_discount_value")
    @Expose
    private Double maximum_discount_value;

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public Double getValue() {
        return value;
    }

    public double getMinimum_amount_value() {
        return minimum_amount_value;
    }

    public Double getMaximum_discount_value() {
        return maximum_discount_value;
    }
}
