package travel.mik.www.recyclerdynamicview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import travel.mik.www.R;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "travel.mik.www") // its clock is the looper's
public class RecyclerViewInsetTest {

    private static void pick(View room, int spinner, int index) {
        ((Spinner) room.findViewById(spinner)).setSelection(index);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void submitShowsTheChosenRoomsAsJson() throws Exception {
        RecyclerViewInset activity = Robolectric.buildActivity(RecyclerViewInset.class).setup().get();
        RecyclerView rooms = activity.findViewById(R.id.rv_demo);
        List<Integer> inserted = new ArrayList<>();
        rooms.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_progress).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_progress).getVisibility());

        activity.findViewById(R.id.rl_addroom).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(1), inserted);
        View room2 = rooms.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("ROOM 2", ((TextView) room2.findViewById(R.id.tv_title)).getText().toString());
        pick(room2, R.id.sp_Adult, 2);
        pick(room2, R.id.sp_Children, 1);
        View child = ((RecyclerView) room2.findViewById(R.id.rv_child)).getChildAt(0);
        child.findViewById(R.id.clRoomChildSub1).performClick();
        shadowOf(getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(2015, 2, 5);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        child.findViewById(R.id.clRoomChildSub2).performClick();

        activity.findViewById(R.id.bt_submit).performClick();
        JSONArray json = new JSONArray(((TextView) activity.findViewById(R.id.tv_output)).getText().toString());
        assertEquals(2, json.getJSONObject(0).getInt("adults"));
        assertEquals(0, json.getJSONObject(0).getInt("children"));
        JSONObject second = json.getJSONObject(1);
        assertEquals(3, second.getInt("adults"));
        assertEquals(1, second.getInt("children"));
        assertEquals("05.03.2015", second.getJSONArray("child_list").getJSONObject(0).getString("dob"));
        assertTrue(second.getJSONArray("child_list").getJSONObject(0).getBoolean("extra_bed"));
    }
}
