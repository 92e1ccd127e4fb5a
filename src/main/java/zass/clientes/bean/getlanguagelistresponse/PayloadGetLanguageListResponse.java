package zass.clientes.bean.getlanguagelistresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadGetLanguageListResponse {
    /**
     * Text key of the language; title holds the name to show.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Not mapped from the JSON; it starts false and is set only through setSelected.
     */
    private boolean isSelected;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Setting one entry leaves every other entry as it is.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
