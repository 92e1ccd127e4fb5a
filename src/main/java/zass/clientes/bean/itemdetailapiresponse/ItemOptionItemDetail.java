/*
 * Gson-mapped option category for an item. It holds the category id and title, a status string,
 * the is_multi flag, the bounds on how many options may be picked, and the ItemOptionList entries
 * under it. The five-argument constructor lets code build one by hand, and the empty constructor
 * serves Gson.
 */
package zass.clientes.bean.itemdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemOptionItemDetail {

    /**
     * A primitive int, so an absent key leaves 0. The five-argument constructor never sets this
     * field or the maximum, so both stay 0 on objects built that way.
     */
    @SerializedName("minimum_number_of_options")
    @Expose
    private int minimum_number_of_options;

    @SerializedName("maximum_number_of_options")
    @Expose
    private int maximum_number_of_options;

    @SerializedName("item_option_category_id")
    @Expose
    private String itemOptionCategoryId;
    @SerializedName("title_cat")
    @Expose
    private String titleCat;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A boxed Boolean, so an absent is_multi gives null. Unboxing the getIsMulti result without a
     * null check would throw.
     */
    @SerializedName("is_multi")
    @Expose
    private Boolean isMulti;
    /**
     * Null until Gson or a setter fills it. A response without item_option_list leaves it null.
     */
    @SerializedName("item_option_list")
    @Expose
    private List<ItemOptionList> itemOptionList = null;

    /**
     * The argument order differs from the field order: the category id comes last, after the
     * option list. Swapping string arguments here would compile but mix up the titleCat, status
     * and id values.
     */
    public ItemOptionItemDetail(String titleCat, String status, Boolean isMulti, List<ItemOptionList> itemOptionList, String itemOptionCategoryId) {

        this.titleCat = titleCat;
        this.status = status;
        this.isMulti = isMulti;
        this.itemOptionList = itemOptionList;
        this.itemOptionCategoryId = itemOptionCategoryId;

    }

    /**
     * Because another constructor is declared, this empty one must be written explicitly. Gson
     * calls a no-argument constructor when it finds one, so field initializers run before the JSON
     * is applied.
     */
    public ItemOptionItemDetail() {

    }

    public int getMinimum_number_of_options() {
        return minimum_number_of_options;
    }

    public void setMinimum_number_of_options(int minimum_number_of_options) {
        this.minimum_number_of_options = minimum_number_of_options;
    }

    public int getMaximum_number_of_options() {
        return maximum_number_of_options;
    }

    public void setMaximum_number_of_options(int maximum_number_of_options) {
        this.maximum_number_of_options = maximum_number_of_options;
    }

    public String getTitleCat() {
        return titleCat;
    }

    public void setTitleCat(String titleCat) {
        this.titleCat = titleCat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsMulti() {
        return isMulti;
    }

    public void setIsMulti(Boolean isMulti) {
        this.isMulti = isMulti;
    }

    public List<ItemOptionList> getItemOptionList() {
        return itemOptionList;
    }

    public void setItemOptionList(List<ItemOptionList> itemOptionList) {
        this.itemOptionList = itemOptionList;
    }

    public String getItemOptionCategoryId() {
        return itemOptionCategoryId;
    }

    public void setItemOptionCategoryId(String itemOptionCategoryId) {
        this.itemOptionCategoryId = itemOptionCategoryId;
    }
}
