/*
 * Holds support contact details for three groups: consumers, restaurants and delivery staff. Each
 * group has an email, a phone number and a name, which Gson reads from the reply's keys. The class
 * only stores and returns strings, with no formatting or checks. Any field whose key is missing
 * from the reply stays null.
 */
package zass.clientes.bean.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SupportApiReponse {
    @SerializedName("consumer_support_email")
    @Expose
    private String consumerSupportEmail;
    /**
     * The key mixes snake_case with camelCase (phoneNumber). The SerializedName value must match
     * the reply letter for letter, or the field stays null. Phone numbers are kept as strings, so
     * leading zeros and a plus sign survive.
     */
    @SerializedName("consumer_support_phoneNumber")
    @Expose
    private String consumerSupportPhoneNumber;
    @SerializedName("consumer_support_name")
    @Expose
    private String consumerSupportName;

    @SerializedName("restaurant_support_email")
    @Expose
    private String restaurantSupportEmail;
    @SerializedName("restaurant_support_phoneNumber")
    @Expose
    private String restaurantSupportPhoneNumber;
    @SerializedName("restaurant_support_name")
    @Expose
    private String restaurantSupportName;
    /**
     * The delivery-staff keys start with deliveryBoy_, with a capital B. The other two groups use
     * an all-lowercase prefix.
     */
    @SerializedName("deliveryBoy_support_email")
    @Expose
    private String deliveryBoySupportEmail;
    @SerializedName("deliveryBoy_support_phoneNumber")
    @Expose
    private String deliveryBoySupportPhoneNumber;
    @SerializedName("deliveryBoy_support_name")
    @Expose
    private String deliveryBoySupportName;

    /*
    * consumer
    * */
    public String getConsumerSupportEmail() {
        return consumerSupportEmail;
    }

    public String getConsumerSupportPhoneNumber() {
        return consumerSupportPhoneNumber;
    }

    public void setConsumerSupportPhoneNumber(String consumerSupportPhoneNumber) {
        this.consumerSupportPhoneNumber = consumerSupportPhoneNumber;
    }

    public String getConsumerSupportName() {
        return consumerSupportName;
    }

    public void setConsumerSupportName(String consumerSupportName) {
        this.consumerSupportName = consumerSupportName;
    }

    /**
     * The consumer email setter sits apart from its getter. Member order in the class has no
     * effect on Gson or on callers.
     */
    public void setConsumerSupportEmail(String consumerSupportEmail) {
        this.consumerSupportEmail = consumerSupportEmail;
    }
    /*
    * Restaurant
    * */
    public String getRestaurantSupportEmail() {
        return restaurantSupportEmail;
    }

    public void setRestaurantSupportEmail(String restaurantSupportEmail) {
        this.restaurantSupportEmail = restaurantSupportEmail;
    }

    public String getRestaurantSupportPhoneNumber() {
        return restaurantSupportPhoneNumber;
    }

    public void setRestaurantSupportPhoneNumber(String restaurantSupportPhoneNumber) {
        this.restaurantSupportPhoneNumber = restaurantSupportPhoneNumber;
    }

    public String getRestaurantSupportName() {
        return restaurantSupportName;
    }

    public void setRestaurantSupportName(String restaurantSupportName) {
        this.restaurantSupportName = restaurantSupportName;
    }
    /*
    * Delivery Boy
    * */
    public String getDeliveryBoySupportEmail() {
        return deliveryBoySupportEmail;
    }

    public void setDeliveryBoySupportEmail(String deliveryBoySupportEmail) {
        this.deliveryBoySupportEmail = deliveryBoySupportEmail;
    }

    public String getDeliveryBoySupportPhoneNumber() {
        return deliveryBoySupportPhoneNumber;
    }

    public void setDeliveryBoySupportPhoneNumber(String deliveryBoySupportPhoneNumber) {
        this.deliveryBoySupportPhoneNumber = deliveryBoySupportPhoneNumber;
    }

    public String getDeliveryBoySupportName() {
        return deliveryBoySupportName;
    }

    public void setDeliveryBoySupportName(String deliveryBoySupportName) {
        this.deliveryBoySupportName = deliveryBoySupportName;
    }



}
