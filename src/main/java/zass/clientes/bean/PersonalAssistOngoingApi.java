package zass.clientes.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of personal-assist/order/ongoing. The outer status is the response code; Payload.status is
 * the state of the order.
 */
public class PersonalAssistOngoingApi {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload payload;

    public String getStatus() {
        return status;
    }

    public Payload getPayload() {
        return payload;
    }

    /**
     * Static, so Gson can create it without an enclosing PersonalAssistOngoingApi instance.
     */
    public static class Payload {
        /**
         * Order state, e.g. "ordered", "on_the_way_to_store", "edited_by_consumer".
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Null until a delivery boy is assigned.
         */
        @SerializedName("delivery_boy_info")
        @Expose
        private DeliveryBoyInfo deliveryBoyInfo;

        public String getStatus() {
            return status;
        }

        /**
         * Null-check before reading getId() or getName(). The payload carries no delivery boy
         * until one is assigned.
         */
        public DeliveryBoyInfo getDeliveryBoyInfo() {
            return deliveryBoyInfo;
        }
    }

    public static class DeliveryBoyInfo {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
