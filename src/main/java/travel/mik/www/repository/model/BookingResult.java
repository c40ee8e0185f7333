/*
 * Holds ten text values of one order, read and written through getm and setm accessors; nothing
 * here parses, checks or formats them, so each keeps the form its caller stored.
 */
package travel.mik.www.repository.model;

/**
 * One order of the api/orders reply as My bookings lists it; mPrice is whole-number text and
 * mId the order id that opens it.
 */
public class BookingResult {

    private String mMainTitle;
    private String mMainImage;
    /**
     * Kept apart from mId; the two can hold different values and neither is derived from the other
     * here.
     */
    private String mOrderId;
    private String mNumberOfNights;
    private String mId;
    /**
     * Dates stay as text, so comparing or sorting them is up to the reader.
     */
    private String mFromDate;
    private String mToDate;
    private String mBookingDate;
    private String mCurrency;
    private String mPrice;

    public String getmMainTitle() {
        return mMainTitle;
    }

    public void setmMainTitle(String mMainTitle) {
        this.mMainTitle = mMainTitle;
    }

    public String getmMainImage() {
        return mMainImage;
    }

    public void setmMainImage(String mMainImage) {
        this.mMainImage = mMainImage;
    }

    public String getmOrderId() {
        return mOrderId;
    }

    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }

    public String getmNumberOfNights() {
        return mNumberOfNights;
    }

    public void setmNumberOfNights(String mNumberOfNights) {
        this.mNumberOfNights = mNumberOfNights;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmFromDate() {
        return mFromDate;
    }

    public void setmFromDate(String mFromDate) {
        this.mFromDate = mFromDate;
    }

    public String getmToDate() {
        return mToDate;
    }

    public void setmToDate(String mToDate) {
        this.mToDate = mToDate;
    }

    /**
     * The booking date can be stored, but no getter exists, so nothing reads it back through this
     * class.
     */
    public void setmBookingDate(String mBookingDate) {
        this.mBookingDate = mBookingDate;
    }

    public String getmCurrency() {
        return mCurrency;
    }

    public void setmCurrency(String mCurrency) {
        this.mCurrency = mCurrency;
    }

    public String getmPrice() {
        return mPrice;
    }

    /**
     * Takes the text as given; the whole-number form is the caller's duty and is not enforced
     * here.
     */
    public void setmPrice(String mPrice) {
        this.mPrice = mPrice;
    }
}
