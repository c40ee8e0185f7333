package travel.mik.www.bookinginfomain.model;

/**
 * One service of a booking: its type and its title.
 */
public class ServiceData {

    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
