package zass.clientes.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One corner point of the restaurant delivery area; the coordinates are text and are parsed by the
 * caller.
 */
public class DeliveryAreaRestDetailApiRes {
    /**
     * Text, so null or non-numeric values only fail when the caller parses them.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
