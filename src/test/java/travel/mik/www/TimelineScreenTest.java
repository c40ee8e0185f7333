/*
 * Opens the TimelineTest screen and checks its list. The first page holds 15 rows, a row's image
 * is a 16-pixel-wide placeholder bitmap, and tapping a row toasts that row's title. Scrolling to
 * the last row loads a second page, for 30 rows.
 */
package travel.mik.www;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimelineScreenTest {

    @Test
    public void rowsShowLoadMoreAtTheEndAndTapToastsTheTitle() {
        TimelineTest activity = Robolectric.buildActivity(TimelineTest.class).setup().get();
        ListView list = activity.findViewById(R.id.timeline_listView);
        assertEquals(15, list.getCount());
        // Child index 2 matches list position 2 because the list has not scrolled yet.
        View row = list.getChildAt(2);
        // the fixed-id image is one of the 16 px placeholders
        assertEquals(16, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv_timeline_image)).getDrawable()).getBitmap().getWidth());

        list.performItemClick(row, 2, list.getItemIdAtPosition(2));
        assertEquals(((TextView) row.findViewById(R.id.tv_timeline_title)).getText().toString(), ShadowToast.getTextOfLatestToast());

        // Position 14 is the last row of the first page. Five seconds of looper time let the
        // smooth scroll and the next page's load finish.
        list.smoothScrollToPosition(14);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(30, list.getCount());
    }
}
