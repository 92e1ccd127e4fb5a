/*
 * Carries one calendar entry as two strings, one text for display and a separate text for the API,
 * plus a selected flag.
 */
package zass.clientes.bean;

public class CalendarModel {
    String displayDate;
    /**
     * Stored apart from displayDate so the shown text can differ from the value that is sent.
     * Nothing in this class converts one into the other.
     */
    String apiDate;
    boolean isClicked;

    public CalendarModel(String displayDate, String apiDate, boolean isClicked) {
        this.displayDate = displayDate;
        this.apiDate = apiDate;
        this.isClicked = isClicked;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getApiDate() {
        return apiDate;
    }

    public void setApiDate(String apiDate) {
        this.apiDate = apiDate;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
