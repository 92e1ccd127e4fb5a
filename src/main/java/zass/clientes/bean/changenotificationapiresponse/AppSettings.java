/*
 * Holds notification switches for push, SMS delivery, SMS order confirmation, SMS announcements
 * and promotional email, plus a currency id and a language id, as decoded by Gson from a JSON
 * object. Every field is a String, so the switches keep whatever text the server sends and are
 * never parsed into booleans here. Each accessor reads or writes one field without checks.
 */
package zass.clientes.bean.changenotificationapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettings {

    /**
     * The switches are Strings rather than Booleans, so callers must compare against the exact
     * text received, and each one is null when its key is missing.
     */
    @SerializedName("is_mobile_push_notification")
    @Expose
    private String isMobilePushNotification;
    @SerializedName("is_sms_delivery_notification")
    @Expose
    private String isSmsDeliveryNotification;
    @SerializedName("is_sms_order_confirmation")
    @Expose
    private String isSmsOrderConfirmation;
    @SerializedName("is_sms_announcement_promotion")
    @Expose
    private String isSmsAnnouncementPromotion;
    @SerializedName("is_announcement_promotions_email")
    @Expose
    private String isAnnouncementPromotionsEmail;
    /**
     * The currency id is kept as an opaque String, with no lookup or validation in this class.
     */
    @SerializedName("currency_id")
    @Expose
    private String currencyId;

    /**
     * These accessors appear before the field they use; Java allows this, and Gson maps the field
     * by its annotation wherever it is declared.
     */
    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /**
     * Mapped from "language_id"; stays null when the key is absent from the JSON.
     */
    @SerializedName("language_id")
    @Expose
    private String languageId;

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
