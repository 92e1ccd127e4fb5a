package zass.clientes.bean;

/**
 * Firebase Realtime Database POJO of a user node. The property names user_deviceID and status come
 * from the getter and setter names, so renaming them changes the database keys; Firebase needs the
 * public no-argument constructor and the setters to read it back.
 */
public class UserModel {
    /**
     * Only the getter and setter names reach the database, so these private field names can
     * change.
     */
    private String user_deviceID;
    private String status;

    public UserModel() {
    }

    /**
     * For writes. Reads go through the no-argument constructor and the setters.
     */
    public UserModel(String user_deviceID, String status) {
        this.user_deviceID = user_deviceID;
        this.status = status;
    }

    public String getUser_deviceID() {
        return user_deviceID;
    }

    public void setUser_deviceID(String user_deviceID) {
        this.user_deviceID = user_deviceID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
