/*
 * One geocoding result. Gson fills only formatted_address, so it drops every other key of the
 * result while parsing.
 */
package zass.clientes.bean.getaddressapireponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultAddress {
    @SerializedName("formatted_address")
    @Expose
    private String formattedAddress;

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
