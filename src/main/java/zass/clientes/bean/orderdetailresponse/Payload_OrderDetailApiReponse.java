/*
 * Gson model of one order's full detail. It holds identifiers, amounts, restaurant and delivery
 * coordinates, contact data, rating flags and scores in both directions, and nested lists of
 * items, rating categories and taxes. Gson fills each field from the JSON key named in its
 * @SerializedName, so Java names can change without affecting parsing, but the key strings cannot.
 * Every accessor reads or writes its field directly, with no checks or computation. Boxed fields
 * read null when their key is absent, while primitive fields keep 0, 0.0 or false.
 */
package zass.clientes.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import zass.clientes.bean.gettaxapiresponse.PayloadTaxApiResponse;
import zass.clientes.bean.reviewcategorylistapiresponse.RatingCategory;

/**
 * Has only the implicit no-argument constructor, which Gson uses when one exists, so the explicit
 * null initializers run before any key is applied.
 */
public class Payload_OrderDetailApiReponse {

    /**
     * Identifiers are held as plain Strings. Nothing in this class parses, trims or checks them,
     * so a missing id simply reads as null.
     */
    @SerializedName("order_id")
    @Expose
    private String orderId;

    @SerializedName("consumer_id")
    @Expose
    private String consumerId;

    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;

    /**
     * Amounts are boxed Doubles and each can be null when its key is absent; among the amounts,
     * only credit_deduct_amount and discount_value are primitive.
     */
    @SerializedName("net_amount")
    @Expose
    private Double netAmount;

    /**
     * Primitive float, so a response without avg_rating reads as 0.0, the same as a real zero
     * rating.
     */
    @SerializedName("avg_rating")
    @Expose
    private float avgRating;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("consumer_name")
    @Expose
    private String consumerName;

    @SerializedName("consumer_mobile")
    @Expose
    private String consumerMobile;

    @Expose
    @SerializedName("consumer_mobile_country_code")
    private String consumerMobileCountryCode;


    @SerializedName("restaurant_address")
    @Expose
    private String restaurantAddress;

    /**
     * The delivery point comes as two separate boxed Doubles. Both must be non-null before they
     * are unboxed into a LatLng(double, double), or unboxing throws NullPointerException.
     */
    @SerializedName("deliver_to_latitude")
    @Expose
    private Double deliverToLatitude;

    @SerializedName("deliver_to_longitude")
    @Expose
    private Double deliverToLongitude;

    /**
     * The explicit null matches the default. An absent order_details key leaves the list null
     * rather than empty.
     */
    @SerializedName("order_details")
    @Expose
    private List<OrderDetail> orderDetails = null;

    /**
     * Kept as the raw string from the response; no date parsing or time-zone handling happens in
     * this class.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Each charge and discount is stored exactly as received. Nothing here derives net_amount from
     * gross_amount, fees or discounts, so any relation between these values comes from the server
     * alone.
     */
    @SerializedName("delivery_fee")
    @Expose
    private Double deliveryFee;

    @SerializedName("restaurant_discount")
    @Expose
    private Double restaurantDiscount;

    @SerializedName("delivery_boy_per_order_charge")
    @Expose
    private Double deliveryBoyPerOrderCharge;

    @SerializedName("coupon_discount")
    @Expose
    private Double couponDiscount;

    /**
     * Coupon id and coupon code are separate keys, so a response can leave either one null while
     * the other is set.
     */
    @SerializedName("coupon_id")
    @Expose
    private String couponId;

    @SerializedName("coupon_code")
    @Expose
    private String couponCode;

    @SerializedName("deliver_to")
    @Expose
    private String deliverTo;

    @SerializedName("apt_name")
    @Expose
    private String aptName;

    @SerializedName("payment_with")
    @Expose
    private String paymentWith;

    /**
     * Boxed, so the field is null when is_restaurant_rated is absent; isDeliveryBoyRated below
     * follows the same rule.
     */
    @SerializedName("is_restaurant_rated")
    @Expose
    private Boolean isRestaurantRated;

    @SerializedName("is_delivery_boy_rated")
    @Expose
    private Boolean isDeliveryBoyRated;

    /**
     * Primitive float like avg_rating, so an absent key reads 0.0 even while the boxed
     * isRestaurantRated above reads null.
     */
    @SerializedName("restaurant_rating")
    @Expose
    private float restaurantRating;

    @SerializedName("delivery_boy_rating")
    @Expose
    private float deliveryBoyRating;

    @SerializedName("gross_amount")
    @Expose
    private Double grossAmount;

    @SerializedName("restaurant_mobile")
    @Expose
    private String restaurantMobile;

    @SerializedName("restaurant_mobile_country_code")
    @Expose
    private String restaurantMobileCountryCode;

    @SerializedName("restaurant_cover_photo")
    @Expose
    private String restaurantCoverPhoto;

    @SerializedName("delivery_boy_id")
    @Expose
    private String deliveryBoyId;

    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;

    @SerializedName("delivery_boy_name")
    @Expose
    private String deliveryBoyName;

    @SerializedName("delivery_boy_profile_photo")
    @Expose
    private String deliveryBoyProfilePhoto;

    @SerializedName("delivery_boy_mobile")
    @Expose
    private String deliveryBoyMobile;

    @SerializedName("restaurant_latitude")
    @Expose
    private Double restaurantLatitude;

    @SerializedName("restaurant_longitude")
    @Expose
    private Double restaurantLongitude;

    @SerializedName("floor")
    @Expose
    private String floor;

    @SerializedName("landmark")
    @Expose
    private String landmark;

    /**
     * Boxed Boolean with three states: true, false, or null when the key is missing. The
     * is_consumer_rated_* flags below are primitive boolean and turn a missing key into false.
     */
    @SerializedName("is_order_accept_by_restaurant")
    @Expose
    private Boolean is_order_accept_by_restaurant;


    @SerializedName("is_order_item_rated")
    @Expose
    private Boolean is_order_item_rated;


    @SerializedName("is_consumer_rated_by_delivery_boy")
    @Expose
    private boolean is_consumer_rated_by_delivery_boy;


    @SerializedName("is_consumer_rated_by_restaurant")
    @Expose
    private boolean is_consumer_rated_by_restaurant;

    /**
     * Primitive score that reads 0.0 when its key is absent; its flag above reads false in that
     * same case.
     */
    @SerializedName("consumer_rated_by_restaurant")
    @Expose
    private float consumer_rated_by_restaurant;


    @SerializedName("consumer_rated_by_delivery_boy")
    @Expose
    private float consumer_rated_by_delivery_boy;


    /**
     * Gson matches JSON keys literally, so this key string must stay spelled exactly as written;
     * only the Java field name is free to change.
     */
    @SerializedName("delivery_boy_mobile_contry_code")
    @Expose
    private String delivery_boy_mobile_contry_code;



    /**
     * This flag and its score, and the delivery-boy pair after them, are primitives. A response
     * lacking all four keys therefore reads as false and 0.0 rather than null.
     */
    @SerializedName("is_restaurant_rated_by_consumer")
    @Expose
    private boolean is_restaurant_rated_by_consumer;


    @SerializedName("restaurant_rated_by_consumer")
    @Expose
    private float restaurant_rated_by_consumer;



    @SerializedName("delivery_boy_rated_by_consumer")
    @Expose
    private float delivery_boy_rated_by_consumer;



    @SerializedName("is_delivery_boy_rated_by_consumer")
    @Expose
    private boolean is_delivery_boy_rated_by_consumer;



    /**
     * Boxed like is_order_accept_by_restaurant, so null stands for an absent key and must be
     * handled before the value is used as a condition.
     */
    @SerializedName("is_order_ready_by_restaurant")
    @Expose
    private Boolean is_order_ready_by_restaurant;



    /**
     * Unlike the Double amounts above, this is a primitive double. A missing key gives 0.0 instead
     * of null, so it can go straight into arithmetic.
     */
    @SerializedName("credit_deduct_amount")
    @Expose
    private double credit_deduct_amount;



    @SerializedName("consumer_to_restaurant_comment")
    @Expose
    private String consumer_to_restaurant_comment;


    /**
     * Entries use RatingCategory from the review-category response package, so changes to that
     * class also change how these entries parse. The list is null when the key is absent.
     */
    @SerializedName("rating_details")
    @Expose
    private List<RatingCategory> rating_details = null;


/**
 * Primitive double, 0.0 when absent. Nothing in this class interprets it together with
 * discount_type; the two are only stored side by side.
 */
@SerializedName("discount_value")
@Expose
private double discount_value;


    @SerializedName("discount_type")
    @Expose
    private String discount_type;


@SerializedName("consumer_profile_photo")
    @Expose
    private String consumer_profile_photo;


    /**
     * Reuses PayloadTaxApiResponse from the tax response package, so edits to that class alter how
     * each tax entry here is read.
     */
    @SerializedName("tax_details")
    @Expose
    private List<PayloadTaxApiResponse> tax_details = null;

    @Expose
    @SerializedName("currency")
    private String currency;

    public String getConsumer_profile_photo() {
        return consumer_profile_photo;
    }

    public void setConsumer_profile_photo(String consumer_profile_photo) {
        this.consumer_profile_photo = consumer_profile_photo;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public double getDiscount_value() {
        return discount_value;
    }

    public void setDiscount_value(double discount_value) {
        this.discount_value = discount_value;
    }

    public String getConsumer_to_restaurant_comment() {
        return consumer_to_restaurant_comment;
    }

    public void setConsumer_to_restaurant_comment(String consumer_to_restaurant_comment) {
        this.consumer_to_restaurant_comment = consumer_to_restaurant_comment;
    }

    public List<RatingCategory> getRating_details() {
        return rating_details;
    }

    public void setRating_details(List<RatingCategory> rating_details) {
        this.rating_details = rating_details;
    }

    /**
     * getRestaurantRated/setRestaurantRated and getIsRestaurantRated/setIsRestaurantRated all
     * touch this one field, so a value set through either pair is seen by the other.
     * getDeliveryBoyRated and getIsDeliveryBoyRated share isDeliveryBoyRated in the same way.
     */
    public Boolean getRestaurantRated() {
        return isRestaurantRated;
    }

    public void setRestaurantRated(Boolean restaurantRated) {
        isRestaurantRated = restaurantRated;
    }

    public Boolean getDeliveryBoyRated() {
        return isDeliveryBoyRated;
    }

    public void setDeliveryBoyRated(Boolean deliveryBoyRated) {
        isDeliveryBoyRated = deliveryBoyRated;
    }

    public double getCredit_deduct_amount() {
        return credit_deduct_amount;
    }

    public void setCredit_deduct_amount(double credit_deduct_amount) {
        this.credit_deduct_amount = credit_deduct_amount;
    }

    /**
     * Returns the boxed value as is. A caller writing if (getIs_order_ready_by_restaurant())
     * throws NullPointerException when the key was missing, while Boolean.TRUE.equals(...) treats
     * null as false.
     */
    public Boolean getIs_order_ready_by_restaurant() {
        return is_order_ready_by_restaurant;
    }

    public void setIs_order_ready_by_restaurant(Boolean is_order_ready_by_restaurant) {
        this.is_order_ready_by_restaurant = is_order_ready_by_restaurant;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Boolean getIs_order_item_rated() {
        return is_order_item_rated;
    }

    public void setIs_order_item_rated(Boolean is_order_item_rated) {
        this.is_order_item_rated = is_order_item_rated;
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

    public Boolean getIs_order_accept_by_restaurant() {
        return is_order_accept_by_restaurant;
    }

    public void setIs_order_accept_by_restaurant(Boolean is_order_accept_by_restaurant) {
        this.is_order_accept_by_restaurant = is_order_accept_by_restaurant;
    }

    public boolean isIs_consumer_rated_by_delivery_boy() {
        return is_consumer_rated_by_delivery_boy;
    }

    public void setIs_consumer_rated_by_delivery_boy(boolean is_consumer_rated_by_delivery_boy) {
        this.is_consumer_rated_by_delivery_boy = is_consumer_rated_by_delivery_boy;
    }

    public boolean isIs_consumer_rated_by_restaurant() {
        return is_consumer_rated_by_restaurant;
    }

    public void setIs_consumer_rated_by_restaurant(boolean is_consumer_rated_by_restaurant) {
        this.is_consumer_rated_by_restaurant = is_consumer_rated_by_restaurant;
    }

    public float getConsumer_rated_by_restaurant() {
        return consumer_rated_by_restaurant;
    }

    public void setConsumer_rated_by_restaurant(float consumer_rated_by_restaurant) {
        this.consumer_rated_by_restaurant = consumer_rated_by_restaurant;
    }

    public float getConsumer_rated_by_delivery_boy() {
        return consumer_rated_by_delivery_boy;
    }

    public void setConsumer_rated_by_delivery_boy(float consumer_rated_by_delivery_boy) {
        this.consumer_rated_by_delivery_boy = consumer_rated_by_delivery_boy;
    }

    public String getDelivery_boy_mobile_contry_code() {
        return delivery_boy_mobile_contry_code;
    }

    public void setDelivery_boy_mobile_contry_code(String delivery_boy_mobile_contry_code) {
        this.delivery_boy_mobile_contry_code = delivery_boy_mobile_contry_code;
    }

    /**
     * Returns the list this object holds, not a copy, so adding or removing entries through it
     * changes this instance.
     */
    public List<PayloadTaxApiResponse> getTax_details() {
        return tax_details;
    }

    public void setTax_details(List<PayloadTaxApiResponse> tax_details) {
        this.tax_details = tax_details;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
     * A response with net_amount 12.5 returns 12.5 here. Without the key it returns null, and
     * double total = getNetAmount() then throws NullPointerException.
     */
    public Double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(Double netAmount) {
        this.netAmount = netAmount;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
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

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerMobile() {
        return consumerMobile;
    }

    public void setConsumerMobile(String consumerMobile) {
        this.consumerMobile = consumerMobile;
    }

    public String getConsumerMobileCountryCode() {
        return consumerMobileCountryCode;
    }

    public void setConsumerMobileCountryCode(String consumerMobileCountryCode) {
        this.consumerMobileCountryCode = consumerMobileCountryCode;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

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

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here; passing null
     * restores the absent-key state.
     */
    public void setOrderDetails(List<OrderDetail> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Double getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(Double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public Double getRestaurantDiscount() {
        return restaurantDiscount;
    }

    public void setRestaurantDiscount(Double restaurantDiscount) {
        this.restaurantDiscount = restaurantDiscount;
    }

    public Double getDeliveryBoyPerOrderCharge() {
        return deliveryBoyPerOrderCharge;
    }

    public void setDeliveryBoyPerOrderCharge(Double deliveryBoyPerOrderCharge) {
        this.deliveryBoyPerOrderCharge = deliveryBoyPerOrderCharge;
    }

    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(Double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getDeliverTo() {
        return deliverTo;
    }

    public void setDeliverTo(String deliverTo) {
        this.deliverTo = deliverTo;
    }

    public String getAptName() {
        return aptName;
    }

    public void setAptName(String aptName) {
        this.aptName = aptName;
    }

    public String getPaymentWith() {
        return paymentWith;
    }

    public void setPaymentWith(String paymentWith) {
        this.paymentWith = paymentWith;
    }

    public Boolean getIsRestaurantRated() {
        return isRestaurantRated;
    }

    public void setIsRestaurantRated(Boolean isRestaurantRated) {
        this.isRestaurantRated = isRestaurantRated;
    }

    public Boolean getIsDeliveryBoyRated() {
        return isDeliveryBoyRated;
    }

    public void setIsDeliveryBoyRated(Boolean isDeliveryBoyRated) {
        this.isDeliveryBoyRated = isDeliveryBoyRated;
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

    public Double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(Double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getRestaurantMobile() {
        return restaurantMobile;
    }

    public void setRestaurantMobile(String restaurantMobile) {
        this.restaurantMobile = restaurantMobile;
    }

    public String getRestaurantMobileCountryCode() {
        return restaurantMobileCountryCode;
    }

    public void setRestaurantMobileCountryCode(String restaurantMobileCountryCode) {
        this.restaurantMobileCountryCode = restaurantMobileCountryCode;
    }

    public String getRestaurantCoverPhoto() {
        return restaurantCoverPhoto;
    }

    public void setRestaurantCoverPhoto(String restaurantCoverPhoto) {
        this.restaurantCoverPhoto = restaurantCoverPhoto;
    }

    public String getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(String deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getDeliveryBoyName() {
        return deliveryBoyName;
    }

    public void setDeliveryBoyName(String deliveryBoyName) {
        this.deliveryBoyName = deliveryBoyName;
    }

    public String getDeliveryBoyProfilePhoto() {
        return deliveryBoyProfilePhoto;
    }

    public void setDeliveryBoyProfilePhoto(String deliveryBoyProfilePhoto) {
        this.deliveryBoyProfilePhoto = deliveryBoyProfilePhoto;
    }

    public String getDeliveryBoyMobile() {
        return deliveryBoyMobile;
    }

    public void setDeliveryBoyMobile(String deliveryBoyMobile) {
        this.deliveryBoyMobile = deliveryBoyMobile;
    }

    /**
     * Returns null when restaurant_latitude was absent; check it and getRestaurantLongitude()
     * before unboxing them into a map position.
     */
    public Double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public void setRestaurantLatitude(Double restaurantLatitude) {
        this.restaurantLatitude = restaurantLatitude;
    }

    public Double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public void setRestaurantLongitude(Double restaurantLongitude) {
        this.restaurantLongitude = restaurantLongitude;
    }

    /**
     * Only the currency string from the response. The amounts are bare numbers, and nothing in
     * this class formats them with it.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
