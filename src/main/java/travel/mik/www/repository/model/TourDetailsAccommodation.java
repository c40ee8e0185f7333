/*
 * Holds six text values of one stay; name, address, type and image can be read back, while id and
 * city can only be set.
 */
package travel.mik.www.repository.model;

/**
 * A hotel stay of a tour package, shown as one accommodation card.
 */
public class TourDetailsAccommodation {

    /**
     * Write-only, like city: stored on the object but not readable through this class.
     */
    private String id;
    private String name;
    private String city;
    private String address;
    private String type;
    private String image;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returned exactly as set; this class neither checks nor loads it.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
