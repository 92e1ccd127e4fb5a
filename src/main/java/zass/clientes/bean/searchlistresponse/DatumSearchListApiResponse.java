/*
 * Read-only Gson model of one list entry, with text fields for the id, title, description, cover
 * photo and availability, plus a price.
 */
package zass.clientes.bean.searchlistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumSearchListApiResponse {
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto;
    /**
     * Boxed Double, so an absent or null price key yields null. Unboxing it without a check throws
     * a NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("availability_status")
    @Expose
    private String availability_status;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public Double getPrice() {
        return price;
    }

    public String getAvailability_status() {
        return availability_status;
    }
}
