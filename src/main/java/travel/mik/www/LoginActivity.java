/*
 * Reads the two fields, sends them as LoginDetails through the shared Retrofit service, and on a
 * reply saves three strings to default preferences before closing the screen. Any failure turns
 * the button back on and shows a message under the password field. The one request subscription is
 * held in a CompositeDisposable that onDestroy disposes along with the activity.
 */
package travel.mik.www;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.HttpException;

import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.repository.model.LoginDetails;
import travel.mik.www.rx2callback.RxJava2ApiCallHelper;
import travel.mik.www.rx2callback.RxJava2ApiCallback;

/**
 * Signs a user in with email and password. On success the reply's api key, email and name are
 * stored in the default prefs, which every drawer header and request reads, and the screen closes.
 */
public class LoginActivity extends AppCompatActivity {

    TextInputLayout tilEmail, tilPassword;
    TextInputEditText etEmail, etPassword;
    Button btSignIn;

    /**
     * Holds the sign-in subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable mLoginCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tilEmail = findViewById(R.id.tilEmail);
        tilPassword = findViewById(R.id.tilPassword);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btSignIn = findViewById(R.id.btSignIn);

        btSignIn.setOnClickListener(v -> signIn());
    }

    private void signIn() {
        // The email is trimmed, so an email of only spaces becomes "" and is stopped here. The
        // password is sent exactly as typed.
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Both errors are set or cleared with null before returning, so a field the user has
        // corrected loses its old message on the next tap.
        tilEmail.setError(email.isEmpty() ? "Enter your email." : null);
        tilPassword.setError(password.isEmpty() ? "Enter your password." : null);
        if (email.isEmpty() || password.isEmpty()) {
            return;
        }
        // Stays off while the request runs, so repeated taps can't start parallel sign-ins.
        // onFailed turns it back on, and onSuccess closes the screen instead.
        btSignIn.setEnabled(false);
        // The first call builds the app's Retrofit instance, and later calls reuse it.
        CountryService apiService = ApiHelper.getInstance(this).getService(CountryService.class);
        mLoginCompositeDisposable.add(RxJava2ApiCallHelper.call(apiService.getApiKey(new LoginDetails(email, password)),
                new RxJava2ApiCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject reply) {
                        // The reply is {"apikey", "name", "email"}. A missing key throws before
                        // anything is stored, and the helper hands that to onFailed.
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                .putString("apikey", reply.get("apikey").getAsString())
                                .putString("email", reply.get("email").getAsString())
                                .putString("name", reply.get("name").getAsString())
                                .apply();
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // The server answers wrong credentials with an HTTP error (401).
                        btSignIn.setEnabled(true);
                        // A 401 reply arrives as an HttpException and shows the credentials
                        // message. Anything else, including the exception from a reply with a
                        // missing key, shows "Unable to sign in."
                        tilPassword.setError(throwable instanceof HttpException ? "Wrong email or password." : "Unable to sign in.");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription held since signIn.
        mLoginCompositeDisposable.dispose();
    }
}
