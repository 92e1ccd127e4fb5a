/*
 * Stores a delivery address as an address line, an apartment text and a latitude and longitude
 * pair. Values arrive only through the constructor and the setters, and none of them is checked
 * for range or null.
 */
package zass.clientes.bean;

public class DeliveryAddressModel {
    String mAddressLine;
    String mAppartment;
    /**
     * Boxed Doubles, so a missing coordinate can be held as null. Unboxing a null into a primitive
     * double throws NullPointerException.
     */
    Double mlatitude,mLongitude;

    public DeliveryAddressModel(String mAddressLine, String mAppartment, Double mlatitude, Double mLongitude) {
        this.mAddressLine = mAddressLine;
        this.mAppartment = mAppartment;
        this.mlatitude = mlatitude;
        this.mLongitude = mLongitude;
    }

    public String getmAddressLine() {
        return mAddressLine;
    }

    public void setmAddressLine(String mAddressLine) {
        this.mAddressLine = mAddressLine;
    }

    public String getmAppartment() {
        return mAppartment;
    }

    public void setmAppartment(String mAppartment) {
        this.mAppartment = mAppartment;
    }

    /**
     * Spelled getMlatitude, with a capital M, while the longitude getter is getmLongitude. Callers
     * must use these exact names.
     */
    public Double getMlatitude() {
        return mlatitude;
    }

    public void setMlatitude(Double mlatitude) {
        this.mlatitude = mlatitude;
    }

    public Double getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(Double mLongitude) {
        this.mLongitude = mLongitude;
    }
}
