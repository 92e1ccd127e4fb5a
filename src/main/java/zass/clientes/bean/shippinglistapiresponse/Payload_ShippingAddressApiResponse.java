/*
 * Mutable Gson model of one address. Every JSON-backed field is a String, the coordinates
 * included, and each is null for an absent key. Paired getters and setters let the same object be
 * read from a reply and then edited in place. The isClicked flag sits beside the JSON fields and
 * is read and written only through its own accessor pair.
 */
package zass.clientes.bean.shippinglistapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery address; also round-tripped through Gson by the app itself.
 */
public class Payload_ShippingAddressApiResponse {
    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * "home", "work" or "other".
     */
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Latitude is kept as text, not a number. Turning it into a double needs a parse, which fails
     * on null or non-numeric input, and the same holds for longitude.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * "yes" or "no".
     */
    @SerializedName("is_primary")
    @Expose
    private String isPrimary;
    @SerializedName("apt_name")
    @Expose
    private String aptName;
    @SerializedName("city")
    @Expose
    private String city;
    private boolean isClicked;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getAptName() {
        return aptName;
    }

    public void setAptName(String aptName) {
        this.aptName = aptName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * This boolean getter is named isClicked, so its setter is setClicked rather than
     * setIsClicked.
     */
    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }
}
