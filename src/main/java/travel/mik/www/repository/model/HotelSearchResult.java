/*
 * Carries eighteen text values of one tour package, each a String with no parsing or checks. Rows
 * are built either empty and filled by setters, or in one call by the full constructor;
 * numberOfRooms has no setter, so only the full constructor can give it a value.
 */
package travel.mik.www.repository.model;

/**
 * One tour-package row of the results lists. Rows parsed from a search reply hold totalAmount and
 * rating as whole numbers in text; the sample rows hold display text.
 */
public class HotelSearchResult {
    private String id;
    private String flag;
    private String mealName;
    private String departureAirport;
    private String coverImage;
    private String mainTitle;
    private String mainCategory;
    /**
     * Dates are plain text, so the class neither validates them nor keeps dateFrom before dateTo.
     */
    private String dateFrom;
    private String dateTo;
    /**
     * Night count as text; nothing here ties it to the gap between dateFrom and dateTo.
     */
    private String totalNight;
    private String totalAmount;
    private String rating;
    private String numberOfRooms;
    private String cityName;
    private String hotelName;
    private String packet;
    private String availablePackage;
    private String currency;

    /**
     * Used when fields are filled one by one; on this path numberOfRooms stays null, since it has
     * no setter.
     */
    public HotelSearchResult() {
    }

    /**
     * Arguments go in field order; all eighteen are Strings, so swapping two, such as dateFrom and
     * dateTo, compiles without error and stores them crosswise.
     */
    public HotelSearchResult(String id, String flag, String mealName, String departureAirport, String coverImage, String mainTitle, String mainCategory, String dateFrom, String dateTo, String totalNight, String totalAmount, String rating, String numberOfRooms, String cityName, String hotelName, String packet, String availablePackage, String currency) {
        this.id = id;
        this.flag = flag;
        this.mealName = mealName;
        this.departureAirport = departureAirport;
        this.coverImage = coverImage;
        this.mainTitle = mainTitle;
        this.mainCategory = mainCategory;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.totalNight = totalNight;
        this.totalAmount = totalAmount;
        this.rating = rating;
        this.numberOfRooms = numberOfRooms;
        this.cityName = cityName;
        this.hotelName = hotelName;
        this.packet = packet;
        this.availablePackage = availablePackage;
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getMainCategory() {
        return mainCategory;
    }

    public void setMainCategory(String mainCategory) {
        this.mainCategory = mainCategory;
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

    public String getTotalNight() {
        return totalNight;
    }

    public void setTotalNight(String totalNight) {
        this.totalNight = totalNight;
    }

    /**
     * Returned as stored: whole-number text for parsed rows, display text for sample rows, so a
     * caller that parses it must know which kind of row it has.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * As with totalAmount, parsing the rating only works on rows from a search reply.
     */
    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Read-only: returns what the full constructor set, or null for rows made empty.
     */
    public String getNumberOfRooms() {
        return numberOfRooms;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getPacket() {
        return packet;
    }

    public void setPacket(String packet) {
        this.packet = packet;
    }

    public String getAvailablePackage() {
        return availablePackage;
    }

    public void setAvailablePackage(String availablePackage) {
        this.availablePackage = availablePackage;
    }

    /**
     * Currency is kept per row, so rows of one list can carry different currencies.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
