/*
 * Pairs a category name with a selected flag. It has the same shape as AdditionalItemModel but is
 * used for categories, and both values come from the constructor or the setters.
 */
package zass.clientes.bean;

public class ItemCategoryModel {
    String CategoryName;
    boolean isClicked;

    public ItemCategoryModel(String categoryName, boolean isClicked) {
        CategoryName = categoryName;
        this.isClicked = isClicked;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
