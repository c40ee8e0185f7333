/*
 * Starts five screens in Robolectric and checks the first text each one shows. shownText builds
 * and sets up an activity, takes the root of its content layout, and reads the text of that root's
 * first child.
 */
package travel.mik.www;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import travel.mik.www.bookingdetails.BookingTestActivity;
import travel.mik.www.excursionmodule.ExcursionSearchResult;
import travel.mik.www.flightmodule.FlightSearchResult;
import travel.mik.www.hotelmodule.HotelSearch;
import travel.mik.www.toursmodule.TourSearch;

@RunWith(RobolectricTestRunner.class)
public class LayoutScreensTest {

    /**
     * Assumes the content root is a ViewGroup whose first child is a TextView. Any other layout
     * fails with a ClassCastException rather than an assertion message.
     */
    private static String shownText(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    /**
     * All five screens share one test, so the first mismatch stops the checks after it.
     */
    @Test
    public void layoutOnlyScreensStartAndShowTheirLayouts() {
        assertEquals("Tour search", shownText(TourSearch.class));
        assertEquals("Hotel search", shownText(HotelSearch.class));
        assertEquals("Flight search results", shownText(FlightSearchResult.class));
        assertEquals("Excursion search results", shownText(ExcursionSearchResult.class));
        assertEquals("Booking test", shownText(BookingTestActivity.class));
    }
}
