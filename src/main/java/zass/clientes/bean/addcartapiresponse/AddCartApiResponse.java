package zass.clientes.bean.addcartapiresponse;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply shared by the cart endpoints (add, add same item again, repeat previous options, update,
 * remove, remove all, move from guest) and by order/download-pdf. Only download-pdf's payload is
 * read, as the URL of the PDF.
 */
public class AddCartApiResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Kept as a JsonElement so that an endpoint answering with an object or array under "payload"
     * does not make Gson fail the whole reply; getPayload() gives the text of a string payload.
     */
    @SerializedName("payload")
    @Expose
    private JsonElement payload;

    public String getStatus() {
        return status;
    }

    /**
     * The payload as text: the string itself for a JSON string, null for a missing or null
     * payload, and the JSON text for an object or array.
     */
    public String getPayload() {
        // A JSON null is a JsonNull object, not Java null, so both cases are checked.
        if (payload == null || payload.isJsonNull()) {
            return null;
        }
        // Examples: "abc" gives abc without quotes, 5 gives "5", true gives "true", and {"a":1}
        // gives {"a":1}.
        return payload.isJsonPrimitive() ? payload.getAsString() : payload.toString();
    }
}
