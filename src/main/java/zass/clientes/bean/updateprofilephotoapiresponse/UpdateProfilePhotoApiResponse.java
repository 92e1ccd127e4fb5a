/*
 * Gson wrapper pairing a status string with a Payload_UpdateProfilePhotoApiResponse. payload must
 * be null-checked before reading the photo from it.
 */
package zass.clientes.bean.updateprofilephotoapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of account/update-profile-photo.
 */
public class UpdateProfilePhotoApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payload")
    @Expose
    private Payload_UpdateProfilePhotoApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_UpdateProfilePhotoApiResponse getPayload() {
        return payload;
    }
}
