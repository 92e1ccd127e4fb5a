/*
 * Holds one item category and its list of items as Gson reads them from JSON. It also carries an
 * isClicked flag that has no Gson annotations and is changed through setClicked.
 */
package zass.clientes.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemCategoryDetailRestDetailApiRes {

    @SerializedName("categoryTitle")
    @Expose
    private String categoryTitle;
    @SerializedName("item_category_id")
    @Expose
    private String itemCategoryId;
    @SerializedName("category_status")
    @Expose
    private String categoryStatus;
    /**
     * Initialized to null, so the getter returns null, not an empty list, when the itemList key is
     * absent; callers must check before iterating.
     */
    @SerializedName("itemList")
    @Expose
    private List<ItemListRestDetailApiRes> itemList = null;

    boolean isClicked;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryStatus() {
        return categoryStatus;
    }

    public void setCategoryStatus(String categoryStatus) {
        this.categoryStatus = categoryStatus;
    }

    public String getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(String itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public List<ItemListRestDetailApiRes> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListRestDetailApiRes> itemList) {
        this.itemList = itemList;
    }

}
