/*
 * Describes one basket row: a drawable resource id, an item name, weight text, unit price, line
 * total and item count. The static getList builds a new three-row sample basket from fixed values,
 * and every row uses the same home_bg drawable.
 */
package zass.clientes.bean;

import java.util.ArrayList;
import java.util.List;

import zass.clientes.R;

public class BasketModel {
    int ItemImage;
    String ItemName,ItemWeight;
    /**
     * Boxed Doubles, so either value may be null, and unboxing a null into a double throws
     * NullPointerException. The total is stored exactly as given and is never worked out from unit
     * price and count.
     */
    Double ItemUnitPrice,ItemTotal;
    int mItemCount;

    public BasketModel(int itemImage, String itemName, String itemWeight, Double itemUnitPrice, Double itemTotal, int mItemCount) {
        ItemImage = itemImage;
        ItemName = itemName;
        ItemWeight = itemWeight;
        ItemUnitPrice = itemUnitPrice;
        ItemTotal = itemTotal;
        this.mItemCount = mItemCount;
    }

    public int getItemImage() {
        return ItemImage;
    }

    public void setItemImage(int itemImage) {
        ItemImage = itemImage;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getItemWeight() {
        return ItemWeight;
    }

    public void setItemWeight(String itemWeight) {
        ItemWeight = itemWeight;
    }

    public Double getItemUnitPrice() {
        return ItemUnitPrice;
    }

    public void setItemUnitPrice(Double itemUnitPrice) {
        ItemUnitPrice = itemUnitPrice;
    }

    public Double getItemTotal() {
        return ItemTotal;
    }

    public void setItemTotal(Double itemTotal) {
        ItemTotal = itemTotal;
    }

    public int getmItemCount() {
        return mItemCount;
    }

    public void setmItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
    }

    public static List<BasketModel> getList()
    {
        // A new ArrayList is built on each call, so a caller can add to or remove from the result
        // without changing what the next call returns.
        List<BasketModel> list=new ArrayList<>();
        // Here the total equals unit price times count: 17.94 × 2 = 35.88. The next two rows have
        // a count of 1, so their totals equal their unit prices.
        list.add(new BasketModel(R.drawable.home_bg,"Red Stake","454 g / pieces",17.94,35.88,2));
        list.add(new BasketModel(R.drawable.home_bg,"Risotto with Rice","310 g / pieces",4.25,4.25,1));
        list.add(new BasketModel(R.drawable.home_bg,"Spinach Soup","300 g / pieces",2.78,2.78,1));
        return list;
    }
}
