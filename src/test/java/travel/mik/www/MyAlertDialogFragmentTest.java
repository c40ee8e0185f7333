/*
 * Tests the access-key dialog, shown with a target fragment that records what the dialog hands
 * over. Before each test the dialog is shown over a bare FragmentActivity. submit fills the email
 * and key fields, clicks submit and idles the looper. One test walks through the info dialog and
 * the validation errors before a valid submit. The other sends raw touches to the key field to see
 * which taps reveal the key.
 */
package travel.mik.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAlertDialogFragmentTest {

    public static class KeyReceiver extends Fragment implements MyAlertDialogFragment.PassAccessKey {
        String received;

        @Override
        public void setAccessKey(String accesskey, String userName) {
            received = accesskey + "|" + userName;
        }
    }

    private final KeyReceiver target = new KeyReceiver();
    private final MyAlertDialogFragment dialog = new MyAlertDialogFragment();

    @Before
    public void showDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the target at once, so setTargetFragment below points at a fragment
        // that is already added.
        activity.getSupportFragmentManager().beginTransaction().add(target, "target").commitNow();
        dialog.setTargetFragment(target, 0);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // Runs the show transaction so that getDialog and its views are available to the tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return dialog.getDialog().findViewById(id);
    }

    private void submit(String email, String key) {
        ((EditText) view(R.id.etUserName)).setText(email);
        ((EditText) view(R.id.etPassword)).setText(key);
        view(R.id.btSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence error(int field) {
        return ((TextInputLayout) view(field)).getError();
    }

    @Test
    public void checksTheFieldsThenHandsTheTrimmedKeyAndEmailToTheTarget() {
        view(R.id.cl_infoCover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView info = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(info.getText().toString().contains("access key that you received"));
        // Empty and incomplete emails get the same message. With a valid email, the key check runs
        // and the email error is cleared, and nothing reaches the target.
        submit("", "K1");
        assertEquals("Enter a valid email id.", error(R.id.tilUserName));
        submit("ann@", "K1");
        assertEquals("Enter a valid email id.", error(R.id.tilUserName));
        submit("ann@example.com", "");
        assertEquals("Enter a valid access key.", error(R.id.tilPassword));
        assertNull(error(R.id.tilUserName));
        assertNull(target.received);

        // Spaces around both values are trimmed, and they reach the target as key then email. The
        // dialog is then dismissed, so getDialog returns null.
        submit(" ann@example.com ", " K1 ");
        assertEquals("K1|ann@example.com", target.received);
        assertNull(dialog.getDialog());
    }

    /** Taps at x pixels from the field's left edge, as the screen delivers them to the dialog. */
    private boolean masksAfterTapAt(EditText field, int x) {
        // Window coordinates of the field's top-left corner.
        int[] at = new int[2];
        field.getLocationInWindow(at);
        View window = dialog.getDialog().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same instant and point form a tap, dispatched through the
            // decor view as screen input is; y is the field's vertical middle.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + field.getHeight() / 2f, 0));
        }
        return field.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Test
    public void onlyATapOnTheEyeIconShowsTheKey() {
        EditText key = view(R.id.etPassword);
        // The eye icon sits in the field's right padding, so it starts at the width less that
        // padding. A 500 px field with 80 px of total right padding puts the icon from x = 420.
        int iconStart = key.getWidth() - key.getTotalPaddingRight();
        // Ten pixels left of the icon the tap lands on the text and the key stays masked. Four
        // pixels inside the icon, the mask is removed.
        assertTrue(masksAfterTapAt(key, iconStart - 10));
        assertTrue(!masksAfterTapAt(key, iconStart + 4));
    }
}
