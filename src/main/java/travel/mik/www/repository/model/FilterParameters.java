package travel.mik.www.repository.model;

import java.util.List;

/**
 * The result filter's choices, passed between the result and filter pages as Gson JSON; the
 * field names are the JSON keys those pages read back. flag is "change" when the price range
 * differs from the loaded one, else "none".
 */
public class FilterParameters {

    private List<String> departureAirport;
    private List<String> tourType;
    private List<String> mealsType;
    private String currency;
    private String minPrice;
    private String maxPrice;
    private String flag;

    public void setDepartureAirport(List<String> departureAirport) {
        this.departureAirport = departureAirport;
    }

    public void setTourType(List<String> tourType) {
        this.tourType = tourType;
    }

    public void setMealsType(List<String> mealsType) {
        this.mealsType = mealsType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
