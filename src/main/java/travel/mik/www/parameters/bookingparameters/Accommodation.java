/*
 * Booking request entry for one room: an int key and its tourists, under "key" and "tourists". It
 * is separate from the search-side Accommodation of the same name.
 */
package travel.mik.www.parameters.bookingparameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Accommodation implements Serializable {

    /**
     * An int, so it is always sent as a JSON number; an unset key goes out as 0 rather than being
     * left out.
     */
    @SerializedName("key")
    @Expose
    private int key;
    @SerializedName("tourists")
    @Expose
    private List<Tourist> tourists;

    public void setKey(int key) {
        this.key = key;
    }

    public void setTourists(List<Tourist> tourists) {
        this.tourists = tourists;
    }
}
