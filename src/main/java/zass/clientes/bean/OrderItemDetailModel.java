/*
 * Describes one ordered item for rating: its name, id, photo text and a float rating value. All
 * four are set by the constructor and can be changed through setters.
 */
package zass.clientes.bean;

public class OrderItemDetailModel {
    String name, itemId, photo;
    /**
     * The only private field. name, itemId and photo are package-private, so any class in
     * zass.clientes.bean can read them directly without getters.
     */
    private float ratedValue;

    public OrderItemDetailModel(String name,String itemId,String photo, float ratedValue) {
        this.name = name;
        this.itemId = itemId;
        this.photo = photo;
        this.ratedValue = ratedValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getRatedValue() {
        return ratedValue;
    }

    public void setRatedValue(float ratedValue) {
        this.ratedValue = ratedValue;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String id) {
        this.itemId = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
