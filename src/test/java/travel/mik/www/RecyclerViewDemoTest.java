/*
 * Drives the room list of RecyclerViewDemo under Robolectric. Rooms are added through the add
 * button. Their cards are found by adapter position, and spinner choices, child date picks,
 * extra-bed taps and close taps are made on them. The screen drops clicks that come too close
 * together, so addRoom and the close steps move the main looper's clock on before and after each
 * click, and pick idles after each selection. Two tests scroll eight rooms to check that a rebound
 * card shows only its own room's close icon and adult count. Another checks what a closed room
 * takes with it.
 */
package travel.mik.www;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import travel.mik.www.utils.CustomSwitch;

/**
 * Instrumenting the app package makes its time checks read Robolectric's looper clock, so a click
 * guard only moves on when a test idles the main looper for a duration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "travel.mik.www") // its clock is the looper's
public class RecyclerViewDemoTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own activity. setup()
     * takes that activity through create, start, resume and visible.
     */
    private final RecyclerViewDemo activity = Robolectric.buildActivity(RecyclerViewDemo.class).setup().get();
    private final RecyclerView rooms = activity.findViewById(R.id.rv_demo);

    private void addRoom() {
        // Idling 400 ms first puts the click outside the 300 ms window of ignored clicks. The
        // second idle lets the queued adapter and layout work run, so the new card has a view
        // holder.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.findViewById(R.id.bt_add_room).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View room(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // makes this throw. Callers use positions that are on screen.
        return rooms.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        // For example, title(2) reads "ROOM 3" once three rooms exist.
        return ((TextView) room(position).findViewById(R.id.tv_title)).getText().toString();
    }

    private void pick(View parent, int spinner, int index) {
        ((Spinner) parent.findViewById(spinner)).setSelection(index);
        // The idle lets any selection work posted to the main looper run before the test reads the
        // model.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void roomsGetAdultsChildrenAndCloseWithRenumbering() {
        // Records where each insert starts, so the test can see that each accepted click appended
        // one row at the current end.
        List<Integer> inserted = new ArrayList<>();
        rooms.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        activity.findViewById(R.id.bt_add_room).performClick(); // within 300 ms of the start: ignored
        addRoom();
        addRoom();
        addRoom();
        // There are three entries, not four, because the first click came too soon and was
        // dropped.
        assertEquals(List.of(0, 1, 2), inserted);
        assertEquals("ROOM 3", title(2));
        // The first room's card hides its close icon, while the later cards show theirs.
        assertEquals(View.GONE, room(0).findViewById(R.id.iv_close).getVisibility());

        // Index 3 on ROOM 1's adult spinner flags only that room's model as changed, and ROOM 3's
        // flag stays false.
        pick(room(0), R.id.sp_Adult, 3);
        assertTrue(activity.demoModelList.get(0).getAdultCountChange());
        assertFalse(activity.demoModelList.get(2).getAdultCountChange());

        pick(room(1), R.id.sp_Children, 2);
        RecyclerView children = room(1).findViewById(R.id.rv_child);
        // Choosing index 2 in ROOM 2's children spinner builds two child rows in its nested list.
        assertEquals(2, children.getChildCount());
        children.getChildAt(0).findViewById(R.id.clRoomChildSub1).performClick();
        // Idling lets the dialog's fragment transaction commit, so the fragment manager can find
        // it by tag.
        shadowOf(getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month passed here is zero-based. So (2015, 2, 5) is shown as 05.03.2015 after OK
        // hands the date back to the row.
        picker.onDayOfMonthSelected(2015, 2, 5);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        assertEquals("05.03.2015", ((TextView) children.getChildAt(0).findViewById(R.id.tvDateOfBirthOfChild)).getText().toString());
        children.getChildAt(1).findViewById(R.id.clRoomChildSub2).performClick();
        // Tapping the second child's other area turns its extra-bed switch on.
        assertTrue(((CustomSwitch) children.getChildAt(1).findViewById(R.id.sw_ExtraBed)).isChecked());

        // Closing ROOM 2 of three leaves two cards, and the old ROOM 3 is renamed ROOM 2. Titles
        // follow position, not the order in which rooms were added.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        room(1).findViewById(R.id.iv_close).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, rooms.getAdapter().getItemCount());
        assertEquals("ROOM 2", title(1));

        // close the last room, then change ROOM 1's adults
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        // The last room is closed, and then ROOM 1's adult spinner is changed. This selection runs
        // against the shortened list, and the count must stay at one.
        room(1).findViewById(R.id.iv_close).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        pick(room(0), R.id.sp_Adult, 1);
        assertEquals(1, rooms.getAdapter().getItemCount());
    }

    @Test
    public void recycledCardsShowTheirCloseIcon() {
        // Eight rooms are enough for scrolling to detach cards and rebind recycled ones.
        for (int i = 0; i < 8; i++) {
            addRoom();
        }
        for (int step = 0; step < 5; step++) { // ROOM 1's card leaves the top and comes back lower down
            // Each 100 px step is followed by a check of every attached card. A rebound view that
            // kept another room's close visibility would fail here.
            rooms.scrollBy(0, 100);
            for (int i = 0; i < rooms.getChildCount(); i++) {
                View card = rooms.getChildAt(i);
                // A card is recognised by its title, because child index and adapter position
                // drift apart once scrolling starts.
                boolean first = ((TextView) card.findViewById(R.id.tv_title)).getText().toString().equals("ROOM 1");
                assertEquals(first ? View.GONE : View.VISIBLE, card.findViewById(R.id.iv_close).getVisibility());
            }
        }
    }

    @Test
    public void aRecycledCardShowsNoOtherRoomsAdults() {
        for (int i = 0; i < 8; i++) {
            addRoom();
        }
        // Only ROOM 1 gets adult index 3. After each scroll, a spinner must sit at 3 exactly when
        // its card's title is ROOM 1.
        pick(room(0), R.id.sp_Adult, 3);
        for (int step = 0; step < 8; step++) { // ROOM 1's card leaves the top and comes back lower down
            rooms.scrollBy(0, 100);
            for (int i = 0; i < rooms.getChildCount(); i++) {
                View card = rooms.getChildAt(i);
                boolean first = ((TextView) card.findViewById(R.id.tv_title)).getText().toString().equals("ROOM 1");
                assertEquals(first, ((Spinner) card.findViewById(R.id.sp_Adult)).getSelectedItemPosition() == 3);
            }
        }
    }

    @Test
    public void aClosedRoomLeavesItsAdultsAndChildrenBehind() {
        for (int i = 0; i < 4; i++) {
            addRoom();
        }
        // ROOM 3 gets adult index 3 and one child, and that child's extra-bed area is tapped.
        pick(room(2), R.id.sp_Adult, 3);
        pick(room(2), R.id.sp_Children, 1);
        RecyclerView children = room(2).findViewById(R.id.rv_child);
        children.getChildAt(0).findViewById(R.id.clRoomChildSub2).performClick();

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        // Closing position 1 moves ROOM 3 to position 1, and its adult choice must move with it.
        room(1).findViewById(R.id.iv_close).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, ((Spinner) room(1).findViewById(R.id.sp_Adult)).getSelectedItemPosition());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        // Closing position 1 again removes that room. The former ROOM 4 is then at position 1,
        // titled ROOM 2, and it must show no child rows from the room just closed.
        room(1).findViewById(R.id.iv_close).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ROOM 2", title(1));
        assertEquals(0, ((RecyclerView) room(1).findViewById(R.id.rv_child)).getChildCount());
    }
}
