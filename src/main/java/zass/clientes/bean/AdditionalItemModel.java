package zass.clientes.bean;

/**
 * Pairs an item name with a selected flag; the flag starts at whatever the constructor receives
 * and is then read with isClicked() and written with setClicked().
 */
public class AdditionalItemModel {
    String ItemName;
    boolean isClicked;

    public AdditionalItemModel(String itemName, boolean isClicked) {
        ItemName = itemName;
        this.isClicked = isClicked;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
