/*
 * One ordered line as Gson reads it: title, image, boxed unit price, boxed quantity and the list
 * of chosen ItemOption entries.
 */
package zass.clientes.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One ordered item of an order detail.
 */
public class OrderDetail {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("item_image")
    @Expose
    private String itemImage;
    @SerializedName("item_price")
    @Expose
    private Double itemPrice;
    /**
     * Boxed Integer, so a line without qty gives null rather than 0.
     */
    @SerializedName("qty")
    @Expose
    private Integer qty;
    /**
     * Null when the line has no item_options key.
     */
    @SerializedName("item_options")
    @Expose
    private List<ItemOption> itemOptions = null;

    public String getTitle() {
        return title;
    }

    public String getItemImage() {
        return itemImage;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public Integer getQty() {
        return qty;
    }

    public List<ItemOption> getItemOptions() {
        return itemOptions;
    }
}
