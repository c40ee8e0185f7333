/*
 * Tests the sign-in screen against a local BackendServer. signIn fills both fields, starts the
 * server, clicks sign-in, and polls until the activity finishes or the password field shows an
 * error; it then stops the server. One test expects a good sign-in to store key, email and name in
 * the default preferences. The other expects a wrong password to leave the preferences empty and
 * show an error.
 */
package travel.mik.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Signs in against the backend stand-in and waits until the screen closes or shows an error. */
    private static LoginActivity signIn(String email, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            activity.findViewById(R.id.btSignIn).performClick();
            // Up to 200 rounds of 25 ms, about five seconds. Each round idles the main looper so
            // results posted there get delivered. A timeout ends the loop silently and leaves the
            // assertions to report it.
            for (int i = 0; i < 200 && !activity.isFinishing() && error(activity) == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped even when the click or the wait throws, so the port is free for the next
            // test.
            server.stop();
        }
        return activity;
    }

    private static CharSequence error(LoginActivity activity) {
        return ((TextInputLayout) activity.findViewById(R.id.tilPassword)).getError();
    }

    @Test
    public void rightCredentialsStoreTheUserAndFinish() throws Exception {
        // The three stored values asserted below are the ones this account is expected to receive
        // on sign-in.
        LoginActivity activity = signIn("anna@example.com", "travel123");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(activity.isFinishing());
        assertEquals("k-anna-7f3a", prefs.getString("apikey", ""));
        assertEquals("anna@example.com", prefs.getString("email", ""));
        assertEquals("Anna Smith", prefs.getString("name", ""));
    }

    @Test
    public void wrongPasswordStoresNothingAndShowsAnError() throws Exception {
        LoginActivity activity = signIn("anna@example.com", "wrong");
        assertFalse(activity.isFinishing());
        assertEquals("Wrong email or password.", String.valueOf(error(activity)));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getAll().isEmpty());
    }
}
