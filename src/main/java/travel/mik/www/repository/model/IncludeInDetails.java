package travel.mik.www.repository.model;

/**
 * A tourist or excursion service of a tour package (its id and name).
 */
public class IncludeInDetails {

    private String id;
    private String details;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
