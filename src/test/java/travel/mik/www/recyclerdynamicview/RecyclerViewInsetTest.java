/*
 * Drives the RecyclerViewInset screen: it waits out the loading overlay, adds, fills and closes
 * room cards, submits, and parses the JSON array written to tv_output. Main-looper time is
 * advanced by hand after each action, because the screen's delayed work only runs when that clock
 * moves. The tests check that a card's choices stay with its room through closing, recycling while
 * scrolling and recreation, and that destroying the screen early leaves no pending task that
 * throws.
 */
package travel.mik.www.recyclerdynamicview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import travel.mik.www.R;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "travel.mik.www") // its clock is the looper's
public class RecyclerViewInsetTest {

    /**
     * Each test runs on a new instance, so every test starts from a freshly set-up screen with a
     * single room.
     */
    private final RecyclerViewInset activity = Robolectric.buildActivity(RecyclerViewInset.class).setup().get();
    private final RecyclerView rooms = activity.findViewById(R.id.rv_demo);

    /**
     * One second of looper time lets work posted by the selection run before the next step.
     */
    private static void pick(View room, int spinner, int index) {
        ((Spinner) room.findViewById(spinner)).setSelection(index);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View room(int position) {
        // findViewHolderForAdapterPosition gives null for a card that is not laid out, so callers
        // scroll to the position first when the list is long.
        return rooms.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(View view) {
        view.performClick();
        // Two seconds of looper time lets delayed work started by the click, such as adding or
        // closing a room, finish before any assertion.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The room's first child is born on 5 March 2015 and gets an extra bed. */
    private void giveTheFirstChildADateAndABed(View room) {
        View child = ((RecyclerView) room.findViewById(R.id.rv_child)).getChildAt(0);
        child.findViewById(R.id.clRoomChildSub1).performClick();
        shadowOf(getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month is zero-based, so 2 is March, which the card and the JSON show as 05.03.2015.
        picker.onDayOfMonthSelected(2015, 2, 5);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        // Tapping the second part turns on the extra bed, later seen as extra_bed true.
        child.findViewById(R.id.clRoomChildSub2).performClick();
    }

    private String firstChildsDate(View room) {
        View child = ((RecyclerView) room.findViewById(R.id.rv_child)).getChildAt(0);
        return ((TextView) child.findViewById(R.id.tvDateOfBirthOfChild)).getText().toString();
    }

    private JSONArray submit() throws Exception {
        activity.findViewById(R.id.bt_submit).performClick();
        // The output text must be a JSON array with one object per room.
        return new JSONArray(((TextView) activity.findViewById(R.id.tv_output)).getText().toString());
    }

    @Test
    public void submitShowsTheChosenRoomsAsJson() throws Exception {
        List<Integer> inserted = new ArrayList<>();
        // Recording each insertion's start proves that adding a room makes a single insertion at
        // position 1 rather than rebuilding the list.
        rooms.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_progress).getVisibility());
        // The progress overlay hides only after looper time passes; two seconds is enough.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_progress).getVisibility());
        pick(room(0), R.id.sp_Adult, 2); // while it is the only room

        click(activity.findViewById(R.id.rl_addroom));
        assertEquals(List.of(1), inserted);
        View room2 = room(1);
        assertEquals("ROOM 2", ((TextView) room2.findViewById(R.id.tv_title)).getText().toString());
        // Adult index 2 means three adults, as the JSON check below shows; index 0 is one adult.
        pick(room2, R.id.sp_Adult, 2);
        pick(room2, R.id.sp_Children, 1);
        giveTheFirstChildADateAndABed(room2);

        JSONArray json = submit();
        // Room 1 keeps the three adults picked before room 2 was added.
        assertEquals(3, json.getJSONObject(0).getInt("adults"));
        assertEquals(0, json.getJSONObject(0).getInt("children"));
        JSONObject second = json.getJSONObject(1);
        assertEquals(3, second.getInt("adults"));
        assertEquals(1, second.getInt("children"));
        assertEquals("05.03.2015", second.getJSONArray("child_list").getJSONObject(0).getString("dob"));
        assertTrue(second.getJSONArray("child_list").getJSONObject(0).getBoolean("extra_bed"));
    }

    @Test
    public void closingARoomLeavesTheOthersTheirChoicesAndNumbers() throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(activity.findViewById(R.id.rl_addroom));
        click(activity.findViewById(R.id.rl_addroom));
        pick(room(2), R.id.sp_Adult, 0);
        pick(room(2), R.id.sp_Children, 1);
        giveTheFirstChildADateAndABed(room(2));

        // Closing room 2 moves room 3 to position 1, where its title is renumbered to ROOM 2 while
        // its child count, date and extra bed stay with it.
        click(room(1).findViewById(R.id.iv_close));
        assertEquals("ROOM 2", ((TextView) room(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((Spinner) room(1).findViewById(R.id.sp_Children)).getSelectedItemPosition());
        assertEquals("05.03.2015", firstChildsDate(room(1)));
        assertTrue(((CompoundButton) ((RecyclerView) room(1).findViewById(R.id.rv_child)).getChildAt(0).findViewById(R.id.sw_ExtraBed)).isChecked());
        JSONObject second = submit().getJSONObject(1);
        // The JSON's room numbers close the gap too.
        assertEquals(2, second.getInt("room"));
        assertEquals(1, second.getInt("adults"));
        assertEquals(1, second.getInt("children"));
        assertEquals("05.03.2015", second.getJSONArray("child_list").getJSONObject(0).getString("dob"));
        assertTrue(second.getJSONArray("child_list").getJSONObject(0).getBoolean("extra_bed"));

        click(activity.findViewById(R.id.rl_addroom));
        JSONArray json = submit();
        // After another add, the rooms are numbered 1, 2, 3 in order.
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, json.getJSONObject(i).getInt("room"));
        }

        pick(room(2), R.id.sp_Children, 1); // the last room, with a child, closes without a crash
        click(room(2).findViewById(R.id.iv_close));
        json = submit();
        // Two rooms remain, and the second still reports its one child.
        assertEquals(2, json.length());
        assertEquals(1, json.getJSONObject(1).getInt("children"));
    }

    @Test
    public void cardsScrolledAwayAndBackShowTheirOwnRoomsChildren() throws Exception {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        pick(room(0), R.id.sp_Children, 1);
        giveTheFirstChildADateAndABed(room(0));
        for (int i = 1; i < 8; i++) { // rooms 2 to 7 get a child each, room 8 none
            click(activity.findViewById(R.id.rl_addroom));
            // Scrolling first lays out the new card, so room(i) finds a holder for it.
            rooms.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            pick(room(i), R.id.sp_Children, i < 7 ? 1 : 0);
        }
        JSONArray json = submit();
        for (int i = 0; i < 8; i++) {
            assertEquals(i < 7 ? 1 : 0, json.getJSONObject(i).getInt("children"));
        }

        // Back at the top, room 1's card shows its own date, and room 2's card, whose child was
        // given no date, shows the placeholder rather than a date from another room.
        rooms.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        assertEquals("05.03.2015", firstChildsDate(room(0)));
        assertEquals("dd/mm/yyyy", firstChildsDate(room(1)));
    }

    @Test
    public void recycledCardsShowTheirCloseIcon() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 1; i < 8; i++) {
            click(activity.findViewById(R.id.rl_addroom));
        }
        rooms.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        for (int step = 0; step < 8; step++) { // ROOM 1's card leaves the top and comes back lower down
            // After each 100-pixel scroll, every attached card is checked: only ROOM 1 hides its
            // close icon, whichever card view it is bound to.
            rooms.scrollBy(0, 100);
            for (int i = 0; i < rooms.getChildCount(); i++) {
                View card = rooms.getChildAt(i);
                boolean first = ((TextView) card.findViewById(R.id.tv_title)).getText().toString().equals("ROOM 1");
                assertEquals(first ? View.GONE : View.VISIBLE, card.findViewById(R.id.iv_close).getVisibility());
            }
        }
    }

    @Test
    public void closingTheScreenBeforeTheProgressHidesLeavesNothingToRun() {
        // This screen is separate from the field's screen; it is destroyed before the 2 s overlay
        // delay, and the test fails only if a task still pending then throws when the looper runs.
        ActivityController<RecyclerViewInset> screen = Robolectric.buildActivity(RecyclerViewInset.class).setup();
        screen.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aTurnedScreenKeepsItsRoomsOnTheCardsAndInTheJson() throws Exception {
        ActivityController<RecyclerViewInset> screen = Robolectric.buildActivity(RecyclerViewInset.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(screen.get().findViewById(R.id.rl_addroom));
        pick(((RecyclerView) screen.get().findViewById(R.id.rv_demo)).findViewHolderForAdapterPosition(1).itemView, R.id.sp_Adult, 0);

        // recreate() rebuilds the activity as a configuration change does; the two cards and the
        // second card's one-adult choice must survive it.
        screen.recreate();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView turned = screen.get().findViewById(R.id.rv_demo);
        assertEquals(2, turned.getAdapter().getItemCount());
        assertEquals(0, ((Spinner) turned.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sp_Adult)).getSelectedItemPosition());
        screen.get().findViewById(R.id.bt_submit).performClick();
        JSONArray json = new JSONArray(((TextView) screen.get().findViewById(R.id.tv_output)).getText().toString());
        assertEquals(2, json.length());
        assertEquals(1, json.getJSONObject(1).getInt("adults"));
    }
}
