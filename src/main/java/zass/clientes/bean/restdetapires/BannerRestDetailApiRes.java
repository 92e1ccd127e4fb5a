package zass.clientes.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner (image or video) of a restaurant. The no-argument constructor lets Gson run field
 * initialisers.
 */
public class BannerRestDetailApiRes {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * "image" or "video".
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Preview image; whether a video banner always has one is not checked here.
     */
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    public BannerRestDetailApiRes() {
    }

    /**
     * Builds a banner in code from its four values, with the same meaning as the JSON keys.
     */
    public BannerRestDetailApiRes(String id, String type, String url, String thumbnail) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
