/*
 * A mutable holder for one travel leg. Type tells a flight from a transfer, and the other fields
 * give its route, time and identifying numbers.
 */
package travel.mik.www.bookinginfomain.model;

/**
 * One leg of a booking: a flight ("air") or a port transfer ("land"). Group is null for flights.
 */
public class Travel {

    private String type;
    /**
     * A primitive, so a leg never set reads as false.
     */
    private boolean arrival;
    /**
     * Boxed so it can be null. Callers must check for null before unboxing, because using
     * getGroup() directly as a condition throws NullPointerException for a flight.
     */
    private Boolean group;
    private String from;
    private String to;
    /**
     * Kept as unparsed text; this class applies no format to it.
     */
    private String dateTime;
    private String flightNumber;
    /**
     * Can be set, but this class gives no way to read it back.
     */
    private String vehicleNumber;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getArrival() {
        return arrival;
    }

    public void setArrival(boolean arrival) {
        this.arrival = arrival;
    }

    public Boolean getGroup() {
        return group;
    }

    public void setGroup(Boolean group) {
        this.group = group;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
