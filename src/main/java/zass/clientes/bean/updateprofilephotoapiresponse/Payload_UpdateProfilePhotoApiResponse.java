/*
 * Gson holder for the "profile_photo" string of a payload. It is read-only and null when the key
 * is missing.
 */
package zass.clientes.bean.updateprofilephotoapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_UpdateProfilePhotoApiResponse {
    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    public String getProfilePhoto() {
        return profilePhoto;
    }
}
