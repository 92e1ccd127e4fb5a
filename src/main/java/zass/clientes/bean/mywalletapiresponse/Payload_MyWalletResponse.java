/*
 * Holds one wallet history row as Gson reads it: type, message, customer name, credit id, date,
 * amount and user type, with no setters.
 */
package zass.clientes.bean.mywalletapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One wallet history entry; despite the name it is the list element, and Payload is the wrapper
 * payload.
 */
public class Payload_MyWalletResponse {
    /**
     * "credit" or "debit".
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("credit_id")
    @Expose
    private String credit_id;
    /**
     * The date stays the raw server string; nothing here parses or validates it.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Boxed Double, so an entry without an amount gives null, and unboxing it then throws.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Kept as text exactly as sent.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCredit_id() {
        return credit_id;
    }

    public String getDate() {
        return date;
    }

    public Double getAmount() {
        return amount;
    }

    public String getUserType() {
        return userType;
    }
}
