package zass.clientes.bean;

/**
 * One opening-hours row (day label and time text) of the restaurant detail screen; not parsed from
 * JSON. The class name keeps the original spelling.
 */
public class DeliveyHoursModel {
    private String day;
    private String time;

    /**
     * The values are stored exactly as passed. Since there are no setters, changing a row means
     * building a new instance.
     */
    public DeliveyHoursModel(String day, String time) {
        this.day = day;
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }
}
