/*
 * Describes one restaurant in a search result, which Gson fills from the snake_case keys of the
 * JSON object. Each field has a plain getter and setter and no other logic, so values pass through
 * exactly as parsed or as last set.
 */
package zass.clientes.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Restaurant_SearchApiResponse {
    @SerializedName("restaurant_id")
    @Expose
    private String restaurantId;
    /**
     * Starts at 0.00, so a reply without this key reads as a zero charge instead of null. It is a
     * Double, so a caller can still set it to null through the setter.
     */
    @SerializedName("exp_delivery_charge")
    @Expose
    private Double exp_delivery_charge = 0.00;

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

    /**
     * Kept as text rather than a number, so any unit or format in the reply passes through
     * unchanged.
     */
    @SerializedName("preparation_time")
    @Expose
    private String preparation_time;

    public float getAvg_rating_by_consumer() {
        return avg_rating_by_consumer;
    }

    public void setAvg_rating_by_consumer(float avg_rating_by_consumer) {
        this.avg_rating_by_consumer = avg_rating_by_consumer;
    }

    /**
     * A primitive float, so a missing key leaves it at 0.0, which cannot be told apart from a real
     * zero rating.
     */
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avg_rating_by_consumer;

    public String getAvailability_status() {
        return availability_status;
    }

    public void setAvailability_status(String availability_status) {
        this.availability_status = availability_status;
    }

    @SerializedName("availability_status")
    @Expose
    private String availability_status;


    /**
     * Distance arrives as a string, so any arithmetic on it needs parsing first.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("nick_name")
    @Expose
    private String nickName;
    /**
     * Separate from avg_rating_by_consumer above. Gson fills each from its own key, and nothing
     * links the two values.
     */
    @SerializedName("avg_rating")
    @Expose
    private float avgRating;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(float avgRating) {
        this.avgRating = avgRating;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}
