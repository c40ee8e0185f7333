/*
 * Serializable child entry that Gson maps to the JSON keys is_extra_bed and dob.
 */
package travel.mik.www.parameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Child implements Serializable {

    @SerializedName("is_extra_bed")
    @Expose
    private Boolean isExtraBed;
    /**
     * The birth date is kept as the raw string, and no format is checked here.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    public Boolean getIsExtraBed() {
        return isExtraBed;

    }

    public void setIsExtraBed(Boolean isExtraBed) {
        this.isExtraBed = isExtraBed;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

}
