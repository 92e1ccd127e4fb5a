/*
 * Gson maps seven lowercase weekday keys to seven String fields, one getter each, with no parsing
 * of the text.
 */
package zass.clientes.bean.exploredataapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Opening hours of a restaurant, one text per weekday. Also the timing of PayloadRestDetailApiRes.
 */
public class TimingExploreDataApiResponse {
    /**
     * Each day is independent: a day missing from the reply stays null, so a caller listing the
     * week must handle a null for each day, not just for the whole object.
     */
    @SerializedName("monday")
    @Expose
    private String monday;
    @SerializedName("tuesday")
    @Expose
    private String tuesday;
    @SerializedName("wednesday")
    @Expose
    private String wednesday;
    @SerializedName("thursday")
    @Expose
    private String thursday;
    @SerializedName("friday")
    @Expose
    private String friday;
    @SerializedName("saturday")
    @Expose
    private String saturday;
    @SerializedName("sunday")
    @Expose
    private String sunday;

    public String getMonday() {
        return monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public String getFriday() {
        return friday;
    }

    public String getSaturday() {
        return saturday;
    }

    /**
     * Sunday comes last only in declaration order; Gson matches by key, so the key order in the
     * JSON does not matter.
     */
    public String getSunday() {
        return sunday;
    }
}
