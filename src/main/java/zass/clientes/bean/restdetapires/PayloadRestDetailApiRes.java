/*
 * Restaurant detail as Gson builds it from the reply: identity and media strings, pricing and
 * delivery values, flags, map coordinates, lists of banners, cuisines, item categories, delivery
 * corners and payment types, plus opening timing. Primitive fields fall back to 0, 0.0 or false
 * when a key is missing, while boxed and object fields fall back to null, so callers must tell the
 * two groups apart. Every getter returns the stored value or list itself, not a copy.
 */
package zass.clientes.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import zass.clientes.bean.exploredataapi.TimingExploreDataApiResponse;

/**
 * Restaurant detail shown on the restaurant screen and used by the basket.
 */
public class PayloadRestDetailApiRes {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Availability is kept as the raw status string; nothing here maps it to a boolean.
     */
    @SerializedName("availability_status")
    @Expose
    private String availabilityStatus;
    /**
     * Preparation time stays text, so its unit and range format are whatever the server sends.
     */
    @SerializedName("preparation_time")
    @Expose
    private String preparation_time;
    /**
     * Text that tells how discountValue is to be read. The class does not apply the discount
     * itself.
     */
    @SerializedName("discount_type")
    @Expose
    private String discountType;
    /**
     * Primitive double, so a missing key reads as 0.0 (no discount).
     */
    @SerializedName("discount_value")
    @Expose
    private double discountValue;
    /**
     * Primitive float, so a missing key reads as 0.0 rather than null.
     */
    @SerializedName("avg_rating_by_consumer")
    @Expose
    private float avgRatingByConsumer;
    /**
     * Boxed Double; callers call doubleValue() on it, so it throws when the key is missing.
     */
    @SerializedName("exp_delivery_charge")
    @Expose
    private Double exp_delivery_charge;
    /**
     * Boxed Double; null when the key is missing, which callers check.
     */
    @SerializedName("min_delivery_charge")
    @Expose
    private Double min_delivery_charge;
    /**
     * Boxed Double, null when the key is missing.
     */
    @SerializedName("delivery_charge")
    @Expose
    private Double delivery_charge;
    /**
     * Boxed Double. Null means no minimum came back, and unboxing it then throws.
     */
    @SerializedName("minimum_order_amount")
    @Expose
    private Double minimumOrderAmount;
    /**
     * This flag and isFreeDelivery are primitives that default to false when absent. Their getters
     * use getIs names, which does not affect parsing, since Gson maps fields directly.
     */
    @SerializedName("is_favorite")
    @Expose
    private boolean isFavorite;
    @SerializedName("is_free_delivery")
    @Expose
    private boolean isFreeDelivery;
    /**
     * Primitive double, so a missing coordinate reads as 0.0, which cannot be told apart from a
     * real point on the equator or prime meridian.
     */
    @SerializedName("restaurant_latitude")
    @Expose
    private double restaurantLatitude;
    @SerializedName("restaurant_longitude")
    @Expose
    private double restaurantLongitude;
    @SerializedName("banner")
    @Expose
    private List<BannerRestDetailApiRes> banner = null;
    @SerializedName("cuisine_list")
    @Expose
    private List<CouisionList> couisionList = null;
    /**
     * Null, not empty, when item_category_details is absent.
     */
    @SerializedName("item_category_details")
    @Expose
    private List<ItemCategoryDetailRestDetailApiRes> itemCategoryDetails = null;
    /**
     * Corner points of the delivery polygon.
     */
    @SerializedName("delivery_areas")
    @Expose
    private List<DeliveryAreaRestDetailApiRes> deliveryAreas = null;
    /**
     * Accepted payment types, e.g. "Cash", "Online".
     */
    @SerializedName("payment_type_id")
    @Expose
    private List<String> paymentTypeId = null;
    /**
     * Shares the timing type of the explore data replies, so changes to that class affect both.
     */
    @SerializedName("timing")
    @Expose
    private TimingExploreDataApiResponse timing;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public String getPreparation_time() {
        return preparation_time;
    }

    public String getDiscountType() {
        return discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public float getAvgRatingByConsumer() {
        return avgRatingByConsumer;
    }

    public Double getExp_delivery_charge() {
        return exp_delivery_charge;
    }

    public Double getMin_delivery_charge() {
        return min_delivery_charge;
    }

    public Double getDelivery_charge() {
        return delivery_charge;
    }

    public Double getMinimumOrderAmount() {
        return minimumOrderAmount;
    }

    public boolean getIsFavorite() {
        return isFavorite;
    }

    public boolean getIsFreeDelivery() {
        return isFreeDelivery;
    }

    public double getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public double getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public List<BannerRestDetailApiRes> getBanner() {
        return banner;
    }

    public List<CouisionList> getCouisionList() {
        return couisionList;
    }

    public List<ItemCategoryDetailRestDetailApiRes> getItemCategoryDetails() {
        return itemCategoryDetails;
    }

    public List<DeliveryAreaRestDetailApiRes> getDeliveryAreas() {
        return deliveryAreas;
    }

    public List<String> getPaymentTypeId() {
        return paymentTypeId;
    }

    public TimingExploreDataApiResponse getTiming() {
        return timing;
    }
}
