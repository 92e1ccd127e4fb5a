/*
 * Holds the tracking state of one order as a delivery person id plus ten independent boolean stage
 * flags, some for the delivery side and some for the restaurant side. The class has no declared
 * constructor, so an instance starts with a null id and every flag false. The getters and setters
 * only read and write single fields. They enforce no order between stages and no exclusion between
 * them, so any mix of flags can be stored.
 */
package zass.clientes.bean;

public class LiveTrackModel {
    /**
     * The only non-boolean field. It stays null until setDelivery_boy_id is called, because no
     * constructor assigns it.
     */
    String delivery_boy_id;
    /**
     * Delivery-side stages. Nothing ties them together, so a state such as delivered true while
     * pickedup is still false can be stored unchanged.
     */
    boolean is_delivery_boy_accepted ;
    boolean is_delivery_boy_arrived_at_destination ;
    boolean is_delivery_boy_arrived_at_restaurant ;
    boolean is_delivery_boy_delivered ;
    boolean is_delivery_boy_pickedup ;
    /**
     * Restaurant-side stages. Like the delivery flags, they are set one by one and default to
     * false.
     */
    boolean is_restaurant_accepted ;
    boolean is_restaurant_food_ready ;
    boolean is_restaurant_cancel;
    /**
     * The two time-out flags are separate, one for the restaurant and one for the delivery side.
     * Setting one leaves the other untouched.
     */
    boolean is_restaurant_order_time_out;
    boolean is_delivery_boy_order_time_out;

    /**
     * Getters put the is prefix in front of the field name, which gives
     * isIs_restaurant_order_time_out. JavaBeans introspection turns that into the property name
     * is_restaurant_order_time_out, which matches the field.
     */
    public boolean isIs_restaurant_order_time_out() {
        return is_restaurant_order_time_out;
    }

    public void setIs_restaurant_order_time_out(boolean is_restaurant_order_time_out) {
        this.is_restaurant_order_time_out = is_restaurant_order_time_out;
    }

    public boolean isIs_delivery_boy_order_time_out() {
        return is_delivery_boy_order_time_out;
    }

    public void setIs_delivery_boy_order_time_out(boolean is_delivery_boy_order_time_out) {
        this.is_delivery_boy_order_time_out = is_delivery_boy_order_time_out;
    }

    public String getDelivery_boy_id() {
        return delivery_boy_id;
    }

    public void setDelivery_boy_id(String delivery_boy_id) {
        this.delivery_boy_id = delivery_boy_id;
    }

    public boolean isIs_delivery_boy_arrived_at_destination() {
        return is_delivery_boy_arrived_at_destination;
    }

    public void setIs_delivery_boy_arrived_at_destination(boolean is_delivery_boy_arrived_at_destination) {
        this.is_delivery_boy_arrived_at_destination = is_delivery_boy_arrived_at_destination;
    }

    public boolean isIs_delivery_boy_accepted() {
        return is_delivery_boy_accepted;
    }

    public void setIs_delivery_boy_accepted(boolean is_delivery_boy_accepted) {
        this.is_delivery_boy_accepted = is_delivery_boy_accepted;
    }

    public boolean isIs_delivery_boy_arrived_at_restaurant() {
        return is_delivery_boy_arrived_at_restaurant;
    }

    public void setIs_delivery_boy_arrived_at_restaurant(boolean is_delivery_boy_arrived_at_restaurant) {
        this.is_delivery_boy_arrived_at_restaurant = is_delivery_boy_arrived_at_restaurant;
    }

    public boolean isIs_delivery_boy_delivered() {
        return is_delivery_boy_delivered;
    }

    public void setIs_delivery_boy_delivered(boolean is_delivery_boy_delivered) {
        this.is_delivery_boy_delivered = is_delivery_boy_delivered;
    }

    public boolean isIs_delivery_boy_pickedup() {
        return is_delivery_boy_pickedup;
    }

    public void setIs_delivery_boy_pickedup(boolean is_delivery_boy_pickedup) {
        this.is_delivery_boy_pickedup = is_delivery_boy_pickedup;
    }

    public boolean isIs_restaurant_accepted() {
        return is_restaurant_accepted;
    }

    public void setIs_restaurant_accepted(boolean is_restaurant_accepted) {
        this.is_restaurant_accepted = is_restaurant_accepted;
    }

    public boolean isIs_restaurant_food_ready() {
        return is_restaurant_food_ready;
    }

    public void setIs_restaurant_food_ready(boolean is_restaurant_food_ready) {
        this.is_restaurant_food_ready = is_restaurant_food_ready;
    }

    public boolean isIs_restaurant_cancel() {
        return is_restaurant_cancel;
    }

    public void setIs_restaurant_cancel(boolean is_restaurant_cancel) {
        this.is_restaurant_cancel = is_restaurant_cancel;
    }
}
