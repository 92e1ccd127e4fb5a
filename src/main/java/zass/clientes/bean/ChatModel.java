package zass.clientes.bean;

/**
 * Firebase Realtime Database POJO of one chat message, stored under chat/&lt;order id&gt;/&lt;key&gt;.
 * Firebase maps it through the public getters and setters, so the property names datetime,
 * message, message_type, order_id, sender_id, user_type and timestamp come from the accessor names
 * and must not be renamed. Firebase needs the public no-argument constructor to read it back.
 */
public class ChatModel {
    /**
     * Firebase ignores private fields. Only the accessor names below decide the keys, so these
     * field names can change freely.
     */
    private String datetime;
    private String message;
    private String message_type;
    private String order_id;
    private String sender_id;
    private String user_type;
    /**
     * Written as ServerValue.TIMESTAMP, a placeholder map that the server replaces with the time in
     * milliseconds; read back it is a number. Object holds either form.
     */
    private Object timestamp;

    public ChatModel() {
    }

    /**
     * For a new message pass ServerValue.TIMESTAMP as timestamp so the server fills in its own
     * time. Any other value is stored exactly as given.
     */
    public ChatModel(String datetime, String message, String message_type, String order_id,
                     String sender_id, String user_type, Object timestamp) {
        this.datetime = datetime;
        this.message = message;
        this.message_type = message_type;
        this.order_id = order_id;
        this.sender_id = sender_id;
        this.user_type = user_type;
        this.timestamp = timestamp;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * The text of the message, or the image URL when message_type is "media".
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * "text", "media" or "system".
     */
    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    /**
     * "customer", "partner", ...; tells the adapter which side the message is drawn on.
     */
    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * Check the type before casting. It is a Map while it holds the unsent placeholder, and a
     * number once read back.
     */
    public Object getTimestamp() {
        return timestamp;
    }

    /**
     * Firebase calls this on read with the stored number. The parameter must therefore stay
     * Object, not Map.
     */
    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }
}
