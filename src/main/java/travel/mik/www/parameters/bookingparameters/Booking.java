/*
 * Serializable booking payload that Gson maps to hyphenated and snake_case keys: API key, staff
 * id, tour, accommodation list, arrival and departure port ids, and email. Every id is held as a
 * string. The accessors pass values straight through, with no checks.
 */
package travel.mik.www.parameters.bookingparameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Booking implements Serializable {

    @SerializedName("api-key")
    @Expose
    private String apikey;
    @SerializedName("staff_id")
    @Expose
    private String staffid;
    @SerializedName("tour")
    @Expose
    private String tour;
    /**
     * Starts null, not empty, so callers must check before iterating; Gson by default leaves a
     * null field out of its output.
     */
    @SerializedName("accommodations")
    @Expose
    private List<Accommodation> accommodations = null;
    @SerializedName("arrival_port_id")
    @Expose
    private String arrivalPortId;
    @SerializedName("departure_port_id")
    @Expose
    private String departurePortId;

    /**
     * The order of the two annotations has no effect; the field maps to the key email like the
     * others.
     */
    @Expose
    @SerializedName("email")
    private String email;

    public String getTour() {
        return tour;
    }

    public void setTour(String tour) {
        this.tour = tour;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getArrivalPortId() {
        return arrivalPortId;
    }

    public void setArrivalPortId(String arrivalPortId) {
        this.arrivalPortId = arrivalPortId;
    }

    public String getDeparturePortId() {
        return departurePortId;
    }

    public void setDeparturePortId(String departurePortId) {
        this.departurePortId = departurePortId;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this booking.
     */
    public List<Accommodation> getAccommodations() {
        return accommodations;
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    /**
     * Keeps the caller's list without copying it; later changes by the caller show here.
     */
    public void setAccommodations(List<Accommodation> accommodations) {
        this.accommodations = accommodations;
    }

}
