/*
 * Describes one option category of an ordered item as Gson reads it from JSON: a category id, a
 * title, a status, a multi-choice flag and the list of its options. The accessors only read and
 * write these fields.
 */
package zass.clientes.bean.orderdetailresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOption {

    /**
     * Boxed Boolean, so it is null when is_multi is absent; a test such as if (getIsMulti()) then
     * throws NullPointerException on unboxing.
     */
    @SerializedName("is_multi")
    @Expose
    private Boolean isMulti;
    @SerializedName("item_option_category_id")
    @Expose
    private String itemOptionCategoryId;
    /**
     * Null rather than an empty list when the key is absent. The getter returns this same list
     * object, so changes made through it alter this instance.
     */
    @SerializedName("item_option_list")
    @Expose
    private List<ItemOptionList> itemOptionList = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title_cat")
    @Expose
    private String titleCat;

    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }

    public String getItemOptionCategoryId() {
        return itemOptionCategoryId;
    }

    public void setItemOptionCategoryId(String itemOptionCategoryId) {
        this.itemOptionCategoryId = itemOptionCategoryId;
    }

    public List<ItemOptionList> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<ItemOptionList> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitleCat() {
        return titleCat;
    }

    public void setTitleCat(String titleCat) {
        this.titleCat = titleCat;
    }

}
