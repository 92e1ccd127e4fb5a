package zass.clientes.bean.errorresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed request, parsed by hand from errorBody().
 */
public class ErrorResponse {
    @SerializedName("error")
    @Expose
    private Error_ErrorResponse error;

    /**
     * Null when the error body has no error object. Check it before getMessage().
     */
    public Error_ErrorResponse getError() {
        return error;
    }
}
