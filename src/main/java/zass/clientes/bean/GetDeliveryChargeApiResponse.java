/*
 * Models the JSON reply for a delivery charge. Gson maps the keys "error", "payload" and "status"
 * through @SerializedName, and the charge and distance come nested inside Payload.
 */
package zass.clientes.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDeliveryChargeApiResponse {
    @Expose
    @SerializedName("error")
    public Object error;
    @Expose
    @SerializedName("payload")
    public Payload payload;
    @Expose
    @SerializedName("status")
    public String status;

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so creating a Payload with new needs an enclosing
     * GetDeliveryChargeApiResponse instance.
     */
    public class Payload {
        @Expose
        @SerializedName("delivery_charge")
        public double delivery_charge;
        @Expose
        @SerializedName("distance")
        public double distance;

        public double getDelivery_charge() {
            return delivery_charge;
        }

        public void setDelivery_charge(double delivery_charge) {
            this.delivery_charge = delivery_charge;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }
    }

}
