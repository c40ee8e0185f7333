/*
 * Runs HotelSearchResult and checks its ten listed results: the texts bound into the first two
 * rows, a sort header that opens a dialog which its close button dismisses, and back navigation
 * that finishes the activity with a slide-out exit animation.
 */
package travel.mik.www.hotelmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import travel.mik.www.R;

@RunWith(RobolectricTestRunner.class)
public class HotelSearchResultTest {

    /**
     * Reads a TextView child by id; it fails if the id is missing or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheSortHeaderOpensTheDialogAndBackFinishes() {
        Glide.with(RuntimeEnvironment.getApplication()).pauseRequests(); // the sample image is on an outside host
        HotelSearchResult activity = Robolectric.buildActivity(HotelSearchResult.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_HotelSearchResult);
        assertEquals(10, rows.getAdapter().getItemCount());
        // Reading child 0 works only because setup() has already laid out the list, so the first
        // row is bound.
        View first = rows.getChildAt(0);
        assertEquals("TREATMENT IN DUBAI", text(first, R.id.tvMainTitle));
        assertEquals("12.10", text(first, R.id.tvFromDate));
        assertEquals("3 room types", text(first, R.id.tvNumberOfRooms));
        assertEquals("$ 1,900", text(first, R.id.tvTotalAmount));
        assertEquals("Leisure", text(rows.getChildAt(1), R.id.tvMainCategory));

        activity.findViewById(R.id.clSortButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking imageButton8 must dismiss the dialog.
        dialog.findViewById(R.id.imageButton8).performClick();
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Checks the exit animation recorded for the pending transition when the activity is left.
        assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
