/*
 * One category entry with its title and two identifiers.
 */
package zass.clientes.bean.faqcategoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadFAQCategoryApiRes {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("faq_category_id")
    @Expose
    private String faqCategoryId;
    /**
     * Maps the JSON key _id, which is read separately from faq_category_id, so neither getter
     * stands in for the other.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    public String getTitle() {
        return title;
    }

    public String getFaqCategoryId() {
        return faqCategoryId;
    }

    public String getId() {
        return id;
    }
}
