package zass.clientes.bean.displayprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_DisplayProfileApiResponse {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("mobile_country_code")
    @Expose
    private String mobileCountryCode;
    @SerializedName("register_type")
    @Expose
    private String registerType;
    @SerializedName("consumer_id")
    @Expose
    private String consumerId;
    /**
     * Primitive double, so a missing key reads as 0.0; callers store it as text and parse it back
     * as a number.
     */
    @SerializedName("credit")
    @Expose
    private double credit;
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;
    /**
     * The account status of the user, not the status of the response wrapper.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("invite_code")
    @Expose
    private String inviteCode;
    @SerializedName("invited_user_count")
    @Expose
    private Integer invitedUserCount;
    @SerializedName("app_settings")
    @Expose
    private AppSettings_DisplayProfileApiResponse appSettings;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public double getCredit() {
        return credit;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getStatus() {
        return status;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public Integer getInvitedUserCount() {
        return invitedUserCount;
    }

    public AppSettings_DisplayProfileApiResponse getAppSettings() {
        return appSettings;
    }
}
