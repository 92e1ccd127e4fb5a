/*
 * Holds one category name together with its list of AdditionalItemModel entries. The constructor
 * and setList keep the given list reference rather than a copy, so any later change made through
 * that list shows up here too.
 */
package zass.clientes.bean;

import java.util.List;

public class AdditionalItemMainModel {
    String CategoryName;
    List<AdditionalItemModel> list;

    public AdditionalItemMainModel(String categoryName, List<AdditionalItemModel> list) {
        CategoryName = categoryName;
        this.list = list;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public List<AdditionalItemModel> getList() {
        return list;
    }

    public void setList(List<AdditionalItemModel> list) {
        this.list = list;
    }
}
