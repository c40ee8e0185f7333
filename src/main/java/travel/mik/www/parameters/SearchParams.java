/*
 * Request body for a search, written by Gson under snake_case names. Country, nationality and both
 * night bounds start as "0", while the api key, dates and accommodations start null. A default
 * Gson leaves null fields out, so unset dates go unsent while the "0" defaults always appear.
 * Serializable, together with the Accommodation list it holds.
 */
package travel.mik.www.parameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchParams implements Serializable {

    /**
     * Sent under "api-key"; this class gives no way to read it back.
     */
    @SerializedName("api-key")
    @Expose
    private String apiKey;
    @SerializedName("country_id")
    @Expose
    private String countryId = "0";
    @SerializedName("nationality_id")
    @Expose
    private String nationalityId = "0";
    /**
     * Together with nights_to, this gives the night range as text; "0" is the starting value of
     * both.
     */
    @SerializedName("nights_from")
    @Expose
    private String nightsFrom = "0";
    @SerializedName("nights_to")
    @Expose
    private String nightsTo = "0";
    @SerializedName("date_from")
    @Expose
    private String dateFrom;
    @SerializedName("date_to")
    @Expose
    private String dateTo;
    /**
     * The rooms, using the Accommodation of this package, not the bookingparameters one of the
     * same name.
     */
    @SerializedName("accommodations")
    @Expose
    private List<Accommodation> accommodations;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getNationalityId() {
        return nationalityId;
    }

    public void setNationalityId(String nationalityId) {
        this.nationalityId = nationalityId;
    }

    public String getNightsFrom() {
        return nightsFrom;
    }

    public void setNightsFrom(String nightsFrom) {
        this.nightsFrom = nightsFrom;
    }

    public String getNightsTo() {
        return nightsTo;
    }

    public void setNightsTo(String nightsTo) {
        this.nightsTo = nightsTo;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setAccommodations(List<Accommodation> accommodations) {
        this.accommodations = accommodations;
    }
}
