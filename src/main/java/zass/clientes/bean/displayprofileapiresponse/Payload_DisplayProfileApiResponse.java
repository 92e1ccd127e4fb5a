/*
 * Gson also fills the fields inherited from Payload_SignInApiResponse, so this one object holds
 * the user's sign-in fields plus the invite code, the invite count and the app settings.
 */
package zass.clientes.bean.displayprofileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import zass.clientes.bean.signinapiresponse.Payload_SignInApiResponse;

/**
 * The signed-in user's profile: the user's fields and the invitation and app settings.
 */
public class Payload_DisplayProfileApiResponse extends Payload_SignInApiResponse {
    @SerializedName("invite_code")
    @Expose
    private String inviteCode;
    /**
     * Boxed Integer, so a missing count is null rather than 0, and unboxing it directly would
     * throw.
     */
    @SerializedName("invited_user_count")
    @Expose
    private Integer invitedUserCount;
    @SerializedName("app_settings")
    @Expose
    private AppSettings_DisplayProfileApiResponse appSettings;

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
