/*
 * Collects the request data for placing an order: consumer and restaurant ids, payment fields,
 * amounts, discount and coupon values, the delivery address and its coordinates, notes, and a list
 * of tax entries that reuses the tax response type. Callers fill it through setters and then
 * serialize it with Gson, and each accessor only reads or writes one field. Every field has a
 * boxed or object type, so an unset field stays null, and Gson's default settings leave null
 * fields out of the JSON.
 */
package zass.clientes.bean.PLACEORDERMODEL;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import zass.clientes.bean.gettaxapiresponse.PayloadTaxApiResponse;

public class PlaceOrderModel {

    @SerializedName("consumer_id")
    @Expose
    private String consumerId;
    /**
     * Integer, so the credit deduction can only hold whole numbers; a value such as 2.5 cannot be
     * stored here.
     */
    @SerializedName("credit_deduct_amount")
    @Expose
    private Integer credit_deduct_amount;
    /**
     * The value and its type are separate keys, and nothing here links them, so the caller must
     * set both to match.
     */
    @SerializedName("discount_value")
    @Expose
    private Double discountValue;

    @SerializedName("discount_type")
    @Expose
    private String discountType;
    /**
     * The coupon value, coupon type and coupon discount are three independent fields; nothing in
     * this class derives the discount from the value and type.
     */
    @SerializedName("coupon_value")
    @Expose
    private Double coupon_value;
    @SerializedName("coupon_type")
    @Expose
    private String coupon_type;
    @SerializedName("coupon_discount")
    @Expose
    private Double coupon_discount;

    /**
     * Sent under the snake_case key "transaction_id", and the accessors keep that underscore
     * spelling.
     */
    @SerializedName("transaction_id")
    @Expose
    private String transaction_id;
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * A String, unlike the Double amounts, so it is written as a JSON string, for example "12.5"
     * in quotes, with no rounding or formatting done here.
     */
    @SerializedName("gross_amount")
    @Expose
    private String grossAmount;
    @SerializedName("pay_order_number")
    @Expose
    private String payOrderNumber;
    @SerializedName("pay_official_number")
    @Expose
    private String payOfficialNumber;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    /**
     * Held apart from the tax_details list; nothing here checks that it equals the sum of the list
     * entries.
     */
    @SerializedName("total_tax_amount")
    @Expose
    private Double total_tax_amount;
    @SerializedName("restaurant_discount")
    @Expose
    private Double restaurantDiscount;
    /**
     * A Double, written as a JSON number; its relation to the gross amount and the discounts is
     * not computed in this class.
     */
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;
    /**
     * The Java name differs from the JSON key "code", so renaming the field is harmless as long as
     * the annotation still says "code".
     */
    @SerializedName("code")
    @Expose
    private String languagecode;
    @SerializedName("payment_with")
    @Expose
    private String paymentWith;
    @SerializedName("deliver_to")
    @Expose
    private String deliverTo;
    /**
     * The explicit null matches the default. Latitude and longitude are set separately, so either
     * one can be null while the other has a value.
     */
    @SerializedName("deliver_to_latitude")
    @Expose
    private Double deliverToLatitude = null;
    @SerializedName("deliver_to_longitude")
    @Expose
    private Double deliverToLongitude;
    @SerializedName("floor")
    @Expose
    private String floor;
    /**
     * These m-prefixed fields map to the plain keys "landmark", "address_title" and
     * "address_type"; their getters and setters carry the m prefix, as in getmLandmark.
     */
    @SerializedName("landmark")
    @Expose
    private String mLandmark;
    @SerializedName("address_title")
    @Expose
    private String mAddressTitle;
    @SerializedName("address_type")
    @Expose
    private String mAddressType;
    /**
     * Boxed Double: a delivery fee that is never set is omitted from the JSON rather than sent as
     * 0.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;
    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    @SerializedName("special_instruction")
    @Expose
    private String special_instruction;
    @SerializedName("food_allergies_note")
    @Expose
    private String food_allergies_note;
    /**
     * Written under "tax_details", with each entry serialized through the field mappings of
     * PayloadTaxApiResponse; the setter stores the caller's list reference directly.
     */
    @SerializedName("tax_details")
    @Expose
    private List<PayloadTaxApiResponse> taxList;

    /**
     * Accessor names follow the Java field names, not the JSON keys, so getTotal_tax_amount and
     * getTransaction_id keep their underscores.
     */
    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    public String getPayOfficialNumber() {
        return payOfficialNumber;
    }

    public void setPayOfficialNumber(String payOfficialNumber) {
        this.payOfficialNumber = payOfficialNumber;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Double getTotal_tax_amount() {
        return total_tax_amount;
    }

    public void setTotal_tax_amount(Double total_tax_amount) {
        this.total_tax_amount = total_tax_amount;
    }

    public List<PayloadTaxApiResponse> getTaxList() {
        return taxList;
    }

    public void setTaxList(List<PayloadTaxApiResponse> taxList) {
        this.taxList = taxList;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * Returns the boxed Integer, which is null until set; assigning it to an int without a check
     * throws a NullPointerException.
     */
    public Integer getCredit_deduct_amount() {
        return credit_deduct_amount;
    }

    public void setCredit_deduct_amount(Integer credit_deduct_amount) {
        this.credit_deduct_amount = credit_deduct_amount;
    }

    public String getFood_allergies_note() {
        return food_allergies_note;
    }

    public void setFood_allergies_note(String food_allergies_note) {
        this.food_allergies_note = food_allergies_note;
    }

    public String getSpecial_instruction() {
        return special_instruction;
    }

    public void setSpecial_instruction(String special_instruction) {
        this.special_instruction = special_instruction;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * The coupon getters and setters are interleaved rather than paired, but each one touches only
     * its own field.
     */
    public String getCoupon_type() {
        return coupon_type;
    }

    public Double getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(Double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    public Double getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(Double coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getmLandmark() {
        return mLandmark;
    }

    public void setmLandmark(String mLandmark) {
        this.mLandmark = mLandmark;
    }

    public String getmAddressTitle() {
        return mAddressTitle;
    }

    public void setmAddressTitle(String mAddressTitle) {
        this.mAddressTitle = mAddressTitle;
    }

    public String getmAddressType() {
        return mAddressType;
    }

    public void setmAddressType(String mAddressType) {
        this.mAddressType = mAddressType;
    }

    public String getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(String grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
     * Returns null until a latitude is set or decoded, so map or distance code must check for null
     * first.
     */
    public Double getDeliverToLatitude() {
        return deliverToLatitude;
    }

    public void setDeliverToLatitude(Double deliverToLatitude) {
        this.deliverToLatitude = deliverToLatitude;
    }

    public Double getDeliverToLongitude() {
        return deliverToLongitude;
    }

    public void setDeliverToLongitude(Double deliverToLongitude) {
        this.deliverToLongitude = deliverToLongitude;
    }


    public Double getRestaurantDiscount() {
        return restaurantDiscount;
    }

    public void setRestaurantDiscount(Double restaurantDiscount) {
        this.restaurantDiscount = restaurantDiscount;
    }

    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getDeliverTo() {
        return deliverTo;
    }

    public void setDeliverTo(String deliverTo) {
        this.deliverTo = deliverTo;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Null until set; adding it to other amounts after auto-unboxing throws if it was never
     * assigned.
     */
    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

}
