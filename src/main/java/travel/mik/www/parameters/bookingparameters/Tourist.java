/*
 * One traveller in a booking request, set-only: names, gender and date of birth as strings, plus
 * child and extra-bed flags, written under snake_case keys.
 */
package travel.mik.www.parameters.bookingparameters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Tourist implements Serializable {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    /**
     * Both flags are primitive, so an unset flag is sent as false. Unset strings stay null, and a
     * default Gson leaves them out.
     */
    @SerializedName("is_child")
    @Expose
    private boolean isChild;
    /**
     * Written as "is_extra_bed", a true or false flag beside "is_child".
     */
    @SerializedName("is_extra_bed")
    @Expose
    private boolean isExtraBed;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setIsChild(boolean isChild) {
        this.isChild = isChild;
    }

    public void setIsExtraBed(boolean isExtraBed) {
        this.isExtraBed = isExtraBed;
    }
}
