/*
 * Read-only Gson model of one search hit with a title, an image, an item id and a price. price is
 * a boxed Double, so it is null, not 0, when the key is absent.
 */
package zass.clientes.bean.searchapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item_SearchApiResponse {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("item_id")
    @Expose
    private String itemId;

    public String getTitle() {
        return title;
    }

    public Double getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getItemId() {
        return itemId;
    }
}
