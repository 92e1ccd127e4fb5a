/*
 * Holds one favourite restaurant as Gson maps it from JSON, with each annotated field taking the
 * value under its key. The getters and setters pass values straight through, so any formatting of
 * distance, ratings or charges falls to callers. Two field types differ from the explore listing
 * entry: distance here is a String, and the favourite flag is a primitive boolean.
 */
package zass.clientes.bean.favouriterestaurantapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_FavouriteRestaurantResponse {

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Both ratings are primitive floats, so an absent key or a JSON null reads as 0.
     */
    @Expose
    @SerializedName("avg_rating")
    private float avgRating;
    @Expose
    @SerializedName("avg_rating_by_consumer")
    private float avg_rating_by_consumer;
    @Expose
    @SerializedName("preparation_time")
    private String preparation_time;
    /**
     * Defaults to 0.0 through its initializer, which Gson keeps when the key is absent. An
     * explicit JSON null or a setter call with null still makes it null.
     */
    @Expose
    @SerializedName("exp_delivery_charge")
    private Double exp_delivery_charge = 0.0;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("availability_status")
    private String availability_status;
    /**
     * Stored as text: Gson turns a JSON number such as 2.5 into the string "2.5", so callers must
     * parse it before doing any arithmetic.
     */
    @Expose
    @SerializedName("distance")
    private String distance;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("logo")
    private String logo;
    /**
     * Boxed, so it is null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("minimum_order_amount")
    private Double minimumOrderAmount;
    @Expose
    @SerializedName("discount_value")
    private Double discountValue;
    /**
     * Read from "is_favorite" although the field is spelled isFavourite. Only the JSON key has to
     * match what the server sends. As a primitive, it is false when the key is missing.
     */
    @Expose
    @SerializedName("is_favorite")
    private boolean isFavourite;
    /**
     * The country code is a string kept apart from mobile, and nothing here joins the two.
     */
    @Expose
    @SerializedName("mobile_country_code")
    private String mobileCountryCode;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("bio_data")
    private String bioData;
    @Expose
    @SerializedName("restaurant_id")
    private String restaurantId;

    public String getPreparation_time() {
        return preparation_time;
    }

    public void setPreparation_time(String preparation_time) {
        this.preparation_time = preparation_time;
    }

    public Double getExp_delivery_charge() {
        return exp_delivery_charge;
    }

    public void setExp_delivery_charge(Double exp_delivery_charge) {
        this.exp_delivery_charge = exp_delivery_charge;
    }

    public float getAvg_rating_by_consumer() {
        return avg_rating_by_consumer;
    }

    public void setAvg_rating_by_consumer(float avg_rating_by_consumer) {
        this.avg_rating_by_consumer = avg_rating_by_consumer;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAvailability_status() {
        return availability_status;
    }

    public void setAvailability_status(String availability_status) {
        this.availability_status = availability_status;
    }


    /**
     * Gson reads and writes the field directly, not through accessors, so this getter's name has
     * no effect on parsing.
     */
    public boolean getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public void setMinimumOrderAmount(Double minimumOrderAmount) {
        this.minimumOrderAmount = minimumOrderAmount;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBioData() {
        return bioData;
    }

    public void setBioData(String bioData) {
        this.bioData = bioData;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }
}
