/*
 * Checks that each of FlightSearchFragment's two date buttons opens a date dialog, tells the host
 * activity which picker opened, and writes the confirmed date into its matching field. pickDate
 * clicks a button, finds the latest dialog's DatePicker and first Button, sets the date and
 * confirms it, idling the main looper after each click so the dialog and its callbacks run.
 */
package travel.mik.www.flightmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import travel.mik.www.R;

@RunWith(RobolectricTestRunner.class)
public class FlightSearchFragmentTest {

    /**
     * Host activity that records the request code of each picker opened, in order, by appending
     * the codes to a string.
     */
    public static class Host extends FragmentActivity implements FlightSearchFragment.OnFragmentInteractionListener {
        String openedPickers = "";

        @Override
        public void onFragmentInteraction(Uri uri) {
        }

        @Override
        public void onDatePickerOpened(int requestCode) {
            // String concatenation: codes 1 then 2 give "12".
            openedPickers += requestCode;
        }
    }

    /**
     * Depth-first search that returns the first view of the given type, starting with the view
     * itself, or null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * month0 is zero-based, as DatePicker expects, so 4 means the fifth month.
     */
    private static void pickDate(View button, int year, int month0, int day) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Works on the most recently shown dialog, so each button click must open a new dialog.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, DatePicker.class).updateDate(year, month0, day);
        // Clicks the first Button found in depth-first order; the assertions expect that click to
        // confirm the date.
        find(dialog, Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dateButtonsOpenTheDateDialogAndWriteThePickedDates() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FlightSearchFragment()).commitNow();

        pickDate(host.findViewById(R.id.ib_date_picker_1), 2025, 4, 17);
        pickDate(host.findViewById(R.id.ib_date_picker_2), 2025, 4, 24);

        // Expected format is day.month.year without zero padding and with a one-based month:
        // (2025, 4, 17) gives 17.5.2025.
        assertEquals("17.5.2025", ((TextView) host.findViewById(R.id.tvCheckIn)).getText().toString());
        assertEquals("24.5.2025", ((TextView) host.findViewById(R.id.tvCheckOut)).getText().toString());
        assertEquals("12", host.openedPickers);
    }
}
