/*
 * Gson-mapped holder of an API key and a country id under the JSON keys api-key and country_id.
 */
package travel.mik.www.parameters;

import com.google.gson.annotations.SerializedName;

public class StaffParameter {

    /**
     * A hyphenated key can't be a Java field name, so the annotation supplies it.
     */
    @SerializedName("api-key")
    String apikey;

    @SerializedName("country_id")
    String countryid;

    public String getApikey() {
        return this.apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getCountryid() {
        return this.countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }


}
