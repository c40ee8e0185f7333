/*
 * Write-only request body for bookings: email, key and api key, written by Gson under "email",
 * "key" and "api-key".
 */
package travel.mik.www.parameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyBookingParameter {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("key")
    @Expose
    private String key;
    /**
     * Mapped to "api-key", a JSON name that is not a valid Java identifier.
     */
    @SerializedName("api-key")
    @Expose
    private String apikey;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }
}
