package zass.clientes.bean.restdetapires;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cuisine of a restaurant. The class name keeps the original spelling.
 */
public class CouisionList {
    /**
     * Only the title of each cuisine is mapped.
     */
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
