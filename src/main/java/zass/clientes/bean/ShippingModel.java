/*
 * Holds a shipping address as four strings: city, address line, apartment and floor. The static
 * getList returns a new two-entry sample list on each call, so callers can change the result
 * freely.
 */
package zass.clientes.bean;

import java.util.ArrayList;
import java.util.List;

public class ShippingModel {
    String mCity,mAddressLine,mAppartment,mFloor;

    public ShippingModel(String mCity, String mAddressLine, String mAppartment, String mFloor) {
        this.mCity = mCity;
        this.mAddressLine = mAddressLine;
        this.mAppartment = mAppartment;
        this.mFloor = mFloor;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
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

    public String getmFloor() {
        return mFloor;
    }

    public void setmFloor(String mFloor) {
        this.mFloor = mFloor;
    }

    public static List<ShippingModel> getList()
    {
        List<ShippingModel> list=new ArrayList<>();
        // Arguments are matched by position: city, address line, apartment, floor. The floor value
        // is free text such as "2 floor", not a number, so it cannot be compared or sorted
        // numerically without parsing it first.
        list.add(new ShippingModel("Auckland","88 Lermontova Street, 6-B","St. Petesburg","2 floor"));
        list.add(new ShippingModel("Chiristchurch","97 Marvel Street, 9-C","St. QweenStone","3 floor"));
        return list;
    }

}
