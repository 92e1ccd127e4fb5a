/*
 * Models one entry of the explore listing that Gson fills from JSON: each annotated field takes
 * the value under its key, and the nested timing and time-slot objects are parsed into their own
 * types. Nothing is computed here, because the getters and setters read and write the fields
 * directly. offlineText is the only field outside the JSON mapping when Gson requires @Expose, so
 * it holds whatever callers set locally.
 */
package zass.clientes.bean.exploredataapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zass.clientes.bean.shippinglistapiresponse.TimeSlots;

public class DatumExploreDataApiResponse {
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Nested JSON object read from "timing". It is null when the key is absent, so callers of
     * getTiming must check it before use.
     */
    @Expose
    @SerializedName("timing")
    private TimingExploreDataApiResponse timing;
    @Expose
    @SerializedName("availability_status")
    private String availabilityStatus;
    /**
     * The three ratings are primitive floats. A missing key or a JSON null leaves them at 0, so a
     * 0 rating cannot be told apart from no rating.
     */
    @Expose
    @SerializedName("avg_rating")
    private float avgRating;
    @Expose
    @SerializedName("avg_rating_by_consumer")
    private float avgRatingByConsumer;
    @Expose
    @SerializedName("avg_rating_by_delivery_boy")
    private float avgRatingByDeliveryBoy;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * Uses the TimeSlots type from the shipping list package, so this entry and that response
     * parse slots into the same class.
     */
    @Expose
    @SerializedName("time_slots")
    private TimeSlots timeSlots;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("cover_photo")
    private String coverPhoto;
    @Expose
    @SerializedName("discount_type")
    private String discountType;
    /**
     * Unlike the ratings, this is a boxed Double, so an absent discount reads back as null rather
     * than 0.0, and unboxing it then throws NullPointerException.
     */
    @Expose
    @SerializedName("discount_value")
    private Double discountValue;
    @Expose
    @SerializedName("range")
    private Double range;
    /**
     * Starts at 0.0. Gson builds the object through the implicit no-argument constructor, so the
     * initializer runs and the value stays 0.0 when the key is missing. An explicit JSON null or
     * setExp_delivery_charge(null) still makes it null.
     */
    @Expose
    @SerializedName("exp_delivery_charge")
    private Double exp_delivery_charge = 0.0;
    /**
     * The min and max charges carry no default, unlike exp_delivery_charge above, so either one is
     * null when the JSON leaves it out.
     */
    @Expose
    @SerializedName("min_delivery_charge")
    private Double min_delivery_charge;
    @Expose
    @SerializedName("max_delivery_charge")
    private Double max_delivery_charge;
    /**
     * Filled from the "_id" key. restaurantId below comes from a separate "restaurant_id" key, and
     * nothing here ties the two together.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Coordinates are boxed and null when absent. distance arrives ready-made from the JSON and is
     * not derived from them here.
     */
    @Expose
    @SerializedName("restaurant_longitude")
    private Double restaurantLongitude;
    @Expose
    @SerializedName("restaurant_latitude")
    private Double restaurantLatitude;
    @Expose
    @SerializedName("distance")
    private Double distance;
    @Expose
    @SerializedName("total_item")
    private Integer totalItem;
    /**
     * Preparation time is a String while est_order_time is an Integer, so a JSON number such as 20
     * under preparation_time is stored as the text "20".
     */
    @Expose
    @SerializedName("preparation_time")
    private String preparation_time;
    @Expose
    @SerializedName("restaurant_id")
    private String restaurantId;
    @Expose
    @SerializedName("est_order_time")
    private Integer est_order_time;
    private String offlineText = "";

    public TimeSlots getTimeSlots() {
        return timeSlots;
    }

    public void setTimeSlots(TimeSlots timeSlots) {
        this.timeSlots = timeSlots;
    }

    public Double getMin_delivery_charge() {
        return min_delivery_charge;
    }

    public void setMin_delivery_charge(Double min_delivery_charge) {
        this.min_delivery_charge = min_delivery_charge;
    }

    public Double getMax_delivery_charge() {
        return max_delivery_charge;
    }

    public void setMax_delivery_charge(Double max_delivery_charge) {
        this.max_delivery_charge = max_delivery_charge;
    }

    /**
     * Returns an empty string, not null, until a setter call replaces it. Passing null to
     * setOfflineText removes that guarantee.
     */
    public String getOfflineText() {
        return offlineText;
    }

    public void setOfflineText(String offlineText) {
        this.offlineText = offlineText;
    }

    public Integer getEst_order_time() {
        return est_order_time;
    }

    public void setEst_order_time(Integer est_order_time) {
        this.est_order_time = est_order_time;
    }

    /**
     * Returns 0.0 for a key the JSON omitted, but null if the JSON held an explicit null or a
     * setter stored one.
     */
    public Double getExp_delivery_charge() {
        return exp_delivery_charge;
    }

    public void setExp_delivery_charge(Double exp_delivery_charge) {
        this.exp_delivery_charge = exp_delivery_charge;
    }

    public String getPreparation_time() {
        return preparation_time;
    }

    public void setPreparation_time(String preparation_time) {
        this.preparation_time = preparation_time;
    }


    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public void setAvailabilityStatus(String availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Never null; returns 0.0f when the JSON had no rating.
     */
    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public float getAvgRatingByConsumer() {
        return avgRatingByConsumer;
    }

    public void setAvgRatingByConsumer(float avgRatingByConsumer) {
        this.avgRatingByConsumer = avgRatingByConsumer;
    }

    public float getAvgRatingByDeliveryBoy() {
        return avgRatingByDeliveryBoy;
    }

    public void setAvgRatingByDeliveryBoy(float avgRatingByDeliveryBoy) {
        this.avgRatingByDeliveryBoy = avgRatingByDeliveryBoy;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public Double getRange() {
        return range;
    }

    public void setRange(Double range) {
        this.range = range;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public void setRestaurantLongitude(Double restaurantLongitude) {
        this.restaurantLongitude = restaurantLongitude;
    }

    public Double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public void setRestaurantLatitude(Double restaurantLatitude) {
        this.restaurantLatitude = restaurantLatitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(Integer totalItem) {
        this.totalItem = totalItem;
    }

    public TimingExploreDataApiResponse getTiming() {
        return timing;
    }

    public void setTiming(TimingExploreDataApiResponse timing) {
        this.timing = timing;
    }
}
