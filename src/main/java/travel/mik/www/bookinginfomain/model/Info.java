/*
 * A plain holder of five booking strings with a getter and setter for each. BookingInfoFragment
 * joins price and currency into the payment row.
 */
package travel.mik.www.bookinginfomain.model;

/**
 * The booking's price, currency, dates (yyyy-MM-dd) and night count, as BookingInfoContainer
 * receives them from the booking list.
 */
public class Info {

    /**
     * Kept as text and shown as given, with no number formatting.
     */
    private String price;
    private String fromDate;
    private String toDate;
    /**
     * The night count is a string, so any arithmetic on it needs parsing first.
     */
    private String noOfNights;
    /**
     * Shown after the price, separated by a space.
     */
    private String currency;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getNoOfNights() {
        return noOfNights;
    }

    public void setNoOfNights(String noOfNights) {
        this.noOfNights = noOfNights;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
