/*
 * Holds one order entry as Gson reads it from a JSON response. Each field is bound to the JSON key
 * named in its @SerializedName, so the key string must match the server's payload, not the Java
 * field name. Amounts and percentages are boxed Double and stay null when their key is absent or
 * null. The float ratings and boolean flags fall back to 0 and false instead. The getters and
 * setters only read and write the fields; no value is checked, converted or derived, so callers
 * get exactly what was parsed.
 */
package zass.clientes.bean.orderlistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_OrderListApiReponse {

    /**
     * Gson reads the order_id key into this field, so changing the annotation string stops the
     * value from being read.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Boxed Double, so it is null when net_amount is missing or null in the JSON, and unboxing it
     * to double then throws NullPointerException.
     */
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as the raw string from created_at; no date parsing happens here, so any formatting is
     * left to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * A primitive boolean cannot hold null: a missing or null key leaves it false, which reads the
     * same as an explicit false.
     */
    @SerializedName("is_order_ready_by_restaurant")
    @Expose
    private boolean is_order_ready_by_restaurant;

    /**
     * Primitive float: a missing or null key leaves 0.0f, so a zero here cannot be told apart from
     * an absent rating.
     */
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avg_rating_by_consumer;
    @SerializedName("delivery_boy_rated_by_consumer")
    @Expose
    private float delivery_boy_rated_by_consumer;
    @SerializedName("restaurant_rated_by_consumer")
    @Expose
    private float restaurant_rated_by_consumer;
    @SerializedName("rating_given_by_consumer")
    @Expose
    private float rating_given_by_consumer;
    /**
     * Bound to restaurant_rating, a different key from restaurant_rated_by_consumer; the two
     * fields are filled independently and nothing here relates them.
     */
    @SerializedName("restaurant_rating")
    @Expose
    private float restaurantRating;
    @SerializedName("delivery_boy_rating")
    @Expose
    private float deliveryBoyRating;

    /**
     * Typed float, so Gson expects a single number under rating_list; a JSON array at that key
     * fails parsing with JsonSyntaxException.
     */
    @SerializedName("rating_list")
    @Expose
    private float rating_list;
    @SerializedName("delivery_boy_photo")
    @Expose
    private String delivery_boy_photo;
    @SerializedName("cover_photo")
    @Expose
    private String cover_photo;
    /**
     * Set separately from the float delivery_boy_rated_by_consumer; nothing in this class keeps
     * the flag and the score consistent.
     */
    @SerializedName("is_delivery_boy_rated_by_consumer")
    @Expose
    private boolean is_delivery_boy_rated_by_consumer;
    @SerializedName("is_restaurant_rated_by_consumer")
    @Expose
    private boolean is_restaurant_rated_by_consumer;
    @SerializedName("payment_with")
    @Expose
    private String paymentWith;

    @SerializedName("delivery_boy_id")
    @Expose
    private String delivery_boy_id;
    /**
     * The JSON key is spelled restaurent_id while the field is restaurantId; only the annotation
     * string has to match the payload.
     */
    @SerializedName("restaurent_id")
    @Expose
    private String restaurantId;
    @SerializedName("currency")
    @Expose
    private String currency;

    /**
     * The gross amount, both tax amounts and both percentages are independent boxed values, so
     * each may be null on its own, and no sum or percentage is computed from them here.
     */
    @SerializedName("gross_amount")
    @Expose
    private Double grossAmount;
    @SerializedName("gst_amount")
    @Expose
    private Double gstAmount;
    @SerializedName("qst_amount")
    @Expose
    private Double qstAmount;
    @SerializedName("gst_percentage")
    @Expose
    private Double gstPercentage;
    @SerializedName("qst_percentage")
    @Expose
    private Double qstPercentage;

    /**
     * Uses the same restaurent spelling in its key; this string stays null when the payload omits
     * it.
     */
    @SerializedName("restaurent_mobile")
    @Expose
    private String restaurentMobile;
    /**
     * Held apart from restaurentMobile; joining the code and the number into one dialable string
     * is left to the caller.
     */
    @SerializedName("restaurant_mobile_country_code")
    @Expose
    private String restaurantMobileCountryCode;

    public float getAvg_rating_by_consumer() {
        return avg_rating_by_consumer;
    }

    public void setAvg_rating_by_consumer(float avg_rating_by_consumer) {
        this.avg_rating_by_consumer = avg_rating_by_consumer;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public float getRating_list() {
        return rating_list;
    }

    public void setRating_list(float rating_list) {
        this.rating_list = rating_list;
    }

    public float getRating_given_by_consumer() {
        return rating_given_by_consumer;
    }

    public void setRating_given_by_consumer(float rating_given_by_consumer) {
        this.rating_given_by_consumer = rating_given_by_consumer;
    }

    /**
     * Boolean getters add the is prefix to field names that already start with is_, so lookups of
     * bean properties by name see them under isIs_ names.
     */
    public boolean isIs_order_ready_by_restaurant() {
        return is_order_ready_by_restaurant;
    }

    public void setIs_order_ready_by_restaurant(boolean is_order_ready_by_restaurant) {
        this.is_order_ready_by_restaurant = is_order_ready_by_restaurant;
    }

    public String getDelivery_boy_photo() {
        return delivery_boy_photo;
    }

    public void setDelivery_boy_photo(String delivery_boy_photo) {
        this.delivery_boy_photo = delivery_boy_photo;
    }

    public boolean isIs_delivery_boy_rated_by_consumer() {
        return is_delivery_boy_rated_by_consumer;
    }

    public void setIs_delivery_boy_rated_by_consumer(boolean is_delivery_boy_rated_by_consumer) {
        this.is_delivery_boy_rated_by_consumer = is_delivery_boy_rated_by_consumer;
    }

    public boolean isIs_restaurant_rated_by_consumer() {
        return is_restaurant_rated_by_consumer;
    }

    public void setIs_restaurant_rated_by_consumer(boolean is_restaurant_rated_by_consumer) {
        this.is_restaurant_rated_by_consumer = is_restaurant_rated_by_consumer;
    }

    public float getRestaurant_rated_by_consumer() {
        return restaurant_rated_by_consumer;
    }

    public void setRestaurant_rated_by_consumer(float restaurant_rated_by_consumer) {
        this.restaurant_rated_by_consumer = restaurant_rated_by_consumer;
    }

    public float getDelivery_boy_rated_by_consumer() {
        return delivery_boy_rated_by_consumer;
    }

    public void setDelivery_boy_rated_by_consumer(float delivery_boy_rated_by_consumer) {
        this.delivery_boy_rated_by_consumer = delivery_boy_rated_by_consumer;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getDelivery_boy_id() {
        return delivery_boy_id;
    }

    public void setDelivery_boy_id(String delivery_boy_id) {
        this.delivery_boy_id = delivery_boy_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * May return null, as noted at netAmount; check before doing arithmetic.
     */
    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public float getRestaurantRating() {
        return restaurantRating;
    }

    public void setRestaurantRating(float restaurantRating) {
        this.restaurantRating = restaurantRating;
    }

    public float getDeliveryBoyRating() {
        return deliveryBoyRating;
    }

    public void setDeliveryBoyRating(float deliveryBoyRating) {
        this.deliveryBoyRating = deliveryBoyRating;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }

    /**
     * May return null like the other Double amounts.
     */
    public Double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(Double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public Double getGstAmount() {
        return gstAmount;
    }

    public void setGstAmount(Double gstAmount) {
        this.gstAmount = gstAmount;
    }

    public Double getQstAmount() {
        return qstAmount;
    }

    public void setQstAmount(Double qstAmount) {
        this.qstAmount = qstAmount;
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

    public String getRestaurentMobile() {
        return restaurentMobile;
    }

    public void setRestaurentMobile(String restaurentMobile) {
        this.restaurentMobile = restaurentMobile;
    }


    /**
     * Returns the parsed country code string unchanged, or null if the key was absent.
     */
    public String getRestaurantMobileCountryCode() {
        return restaurantMobileCountryCode;
    }

    public void setRestaurantMobileCountryCode(String restaurantMobileCountryCode) {
        this.restaurantMobileCountryCode = restaurantMobileCountryCode;
    }
}
