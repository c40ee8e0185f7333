package travel.mik.www.repository.model;

/**
 * The transfer between airport and hotel of a tour package's arrival or departure.
 */
public class AirportTransferHotel {

    private String typeid;
    private String cargroup;
    private String destination;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setCargroup(String cargroup) {
        this.cargroup = cargroup;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }
}
