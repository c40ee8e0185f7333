/*
 * Both values are set once by the constructor and never exposed; Gson writes them under the keys
 * email and password.
 */
package travel.mik.www.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of CountryService.getApiKey (api/login).
 */
public class LoginDetails {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("password")
    @Expose
    private String password;

    public LoginDetails(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
