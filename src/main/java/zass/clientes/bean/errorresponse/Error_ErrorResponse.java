/*
 * Holds only the message text of the error; it is null if the error object has no message key.
 */
package zass.clientes.bean.errorresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The error object of ErrorResponse.
 */
public class Error_ErrorResponse {
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
