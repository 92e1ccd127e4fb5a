/*
 * Carries the user's app settings as Gson maps them from a JSON object: each @SerializedName key
 * fills the field declared under it, and the getters and setters only read and write those fields.
 * Every value is kept as a String, including the yes/no flags and the ids.
 */
package zass.clientes.bean.displayprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettings_DisplayProfileApiResponse {
    /**
     * Flag values stay as text. Gson reads a JSON true as the string "true" and a number such as 1
     * as "1", so callers compare strings rather than test booleans.
     */
    @Expose
    @SerializedName("is_sms_order_confirmation")
    private String isSmsOrderConfirmation;
    @Expose
    @SerializedName("is_mobile_push_notification")
    private String isMobilePushNotification;
    /**
     * Currency and language ids are held as strings, so an id sent as a JSON number still parses
     * and is kept in its text form.
     */
    @Expose
    @SerializedName("currency_id")
    private String currencyId;
    @Expose
    @SerializedName("language_id")
    private String languageId;
    @Expose
    @SerializedName("is_announcement_promotions_email")
    private String isAnnouncementPromotionsEmail;
    @Expose
    @SerializedName("is_sms_delivery_notification")
    private String isSmsDeliveryNotification;
    @Expose
    @SerializedName("is_sms_announcement_promotion")
    private String isSmsAnnouncementPromotion;

    /**
     * Accessors are plain pass-throughs with no checks. Any key absent from the JSON reads back as
     * null.
     */
    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getIsAnnouncementPromotionsEmail() {
        return isAnnouncementPromotionsEmail;
    }

    public void setIsAnnouncementPromotionsEmail(String isAnnouncementPromotionsEmail) {
        this.isAnnouncementPromotionsEmail = isAnnouncementPromotionsEmail;
    }

    public String getIsMobilePushNotification() {
        return isMobilePushNotification;
    }

    public void setIsMobilePushNotification(String isMobilePushNotification) {
        this.isMobilePushNotification = isMobilePushNotification;
    }

    public String getIsSmsDeliveryNotification() {
        return isSmsDeliveryNotification;
    }

    public void setIsSmsDeliveryNotification(String isSmsDeliveryNotification) {
        this.isSmsDeliveryNotification = isSmsDeliveryNotification;
    }

    public String getIsSmsOrderConfirmation() {
        return isSmsOrderConfirmation;
    }

    public void setIsSmsOrderConfirmation(String isSmsOrderConfirmation) {
        this.isSmsOrderConfirmation = isSmsOrderConfirmation;
    }

    public String getIsSmsAnnouncementPromotion() {
        return isSmsAnnouncementPromotion;
    }

    public void setIsSmsAnnouncementPromotion(String isSmsAnnouncementPromotion) {
        this.isSmsAnnouncementPromotion = isSmsAnnouncementPromotion;
    }

}
