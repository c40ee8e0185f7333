/*
 * Holds three text values of one airport; id can only be set, while name and fullname are both set
 * and read back, and nothing is checked or parsed.
 */
package travel.mik.www.repository.model;

/**
 * An arrival airport of a tour package's airport transfer.
 */
public class AirportTransferPort {

    private String id;
    private String name;
    private String fullname;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
