/*
 * Gson-mapped holder of an API key and a tour value under the JSON keys api-key and tour, with
 * plain accessors.
 */
package travel.mik.www.parameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourDetailsParameter {

    /**
     * The hyphen in api-key rules it out as a field name, hence the explicit key.
     */
    @SerializedName("api-key")
    @Expose
    private String apiKey;
    @SerializedName("tour")
    @Expose
    private String tour;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getTour() {
        return tour;
    }

    public void setTour(String tour) {
        this.tour = tour;
    }

}
