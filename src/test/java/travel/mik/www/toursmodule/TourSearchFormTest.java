/*
 * Opens the tour search form from a real tile click on MainActivity and drives it. It covers the
 * tab pager and both ways out, the country spinners filled from stored data, date and nights
 * pickers, room and child rows, and the Search button's validation, throttling and offline
 * message. It also checks the extras of the TourSearchResult intent that Search starts. Setup
 * waits for the nationality list to load and for the form's start-up delays to pass, and the
 * helpers advance the main looper after each interaction so posted and delayed work runs.
 */
package travel.mik.www.toursmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import travel.mik.www.MainActivity;
import travel.mik.www.R;
import travel.mik.www.SearchContainerActivity;
import travel.mik.www.parameters.SearchParams;
import travel.mik.www.repository.MainRoomDatabase;

/** The tour search form as the home screen's tours tile opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TourSearchFormTest {
    /**
     * Started before each test and stopped after it, so each test has its own server on the
     * default port.
     */
    private BackendServer server;
    /**
     * The intent the tile click produced, kept so a second container can be built from the same
     * extras.
     */
    private Intent fromTile;
    private SearchContainerActivity activity;

    @Before
    public void openFromTheToursTile() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.constraintLayout3).performClick();
        // Under Robolectric the click only records the intent, so the container is built from it
        // by hand.
        fromTile = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(SearchContainerActivity.class, fromTile).setup().get();
        // More than one row means the countries have loaded beyond the placeholder.
        waitFor(() -> items(R.id.spNationality).size() > 1);
        idle(Duration.ofSeconds(2)); // the form shows 400 ms after setup; Search ignores taps within 2 s
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of a 10 ms sleep and a looper pass, about five seconds; on
        // timeout it returns quietly and the caller's assertions report the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private List<String> items(int spinnerId) {
        return items((Spinner) activity.findViewById(spinnerId));
    }

    /** The texts of a spinner's rows. */
    private List<String> items(Spinner spinner) {
        List<String> names = new ArrayList<>();
        // A missing spinner or adapter yields an empty list instead of throwing, which keeps
        // waitFor's condition usable before the form is filled.
        for (int i = 0; spinner != null && spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            // Each row is inflated fresh, with no view to reuse, and read from tv_name.
            names.add(text(spinner.getAdapter().getView(i, null, spinner), R.id.tv_name));
        }
        return names;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks a name in a SearchableSpinner's own list. */
    private void choose(int spinnerId, String name) {
        activity.findViewById(spinnerId).performClick();
        // The first child of the dialog's custom container holds the search field and the list.
        ViewGroup content = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        ListView list = (ListView) content.getChildAt(1); // below the search field
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared as strings, and every matching row is clicked.
            if (list.getItemAtPosition(i).equals(name)) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickDate(View box, int year, int month0, int day) {
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // month0 is zero-based: (2027, 5, 10) shows as 10.06.2027 and is sent as 2027-06-10.
        picker.onDayOfMonthSelected(year, month0, day);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        idle(Duration.ofMillis(600)); // the box takes taps again after 500 ms
    }

    private Intent search() {
        // Waiting two seconds first puts the tap outside Search's 2 s guard; the method returns
        // null when no activity was started.
        idle(Duration.ofSeconds(2));
        activity.findViewById(R.id.btSearchButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheTourPageWithLockedTabsAndLeavesWithTheSlide() {
        ViewPager pager = activity.findViewById(R.id.rv_HotelSearchResult);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("TOUR SEARCH", text(activity.getWindow().getDecorView(), R.id.textView));
        assertEquals("", activity.getSupportActionBar().getTitle().toString()); // no app name beside it
        assertEquals(5, tabs.getTabCount());
        assertEquals(R.drawable.ic_globe_selected, shadowOf(((ImageView) tabs.getTabAt(2).getCustomView().findViewById(R.id.iv3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_hotel_unselected, shadowOf(((ImageView) tabs.getTabAt(0).getCustomView().findViewById(R.id.iv1)).getDrawable()).getCreatedFromResId());
        View hotelTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        // A tap on the hotel tab must not move the pager, because the tabs stay locked on page 2.
        hotelTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        hotelTab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());

        // Home and back both finish the screen, each with its own slide animation.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // A second container from the same intent tests the back press, since the first is already
        // finishing.
        SearchContainerActivity second = Robolectric.buildActivity(SearchContainerActivity.class, fromTile).setup().get();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(second).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void destinationsAndNationalitiesComeSortedWithOnePlaceholder() throws Exception {
        // Each list has a single placeholder first and is then sorted by name; Russia appears only
        // among nationalities.
        assertEquals("[Choose destination, Armenia, Azerbaijan, Georgia]", items(R.id.spTourSearch).toString());
        assertEquals("[Choose nationality, Armenia, Azerbaijan, Georgia, Russia]", items(R.id.spNationality).toString());
        // the countries stored again (as on a connectivity return): each list still has one placeholder
        new MainRoomDatabase.PopulateDbAsync(MainRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()),
                "[{\"id\":\"7\",\"code\":\"TR\",\"name\":\"Turkey\",\"package\":true},"
                        + "{\"id\":\"8\",\"code\":\"CY\",\"name\":\"Cyprus\",\"package\":false}]").execute().get();
        // Three rows means the placeholder plus the two new countries, with nothing doubled.
        waitFor(() -> items(R.id.spNationality).size() == 3);
        // Turkey is the only new country with package true, so the destination list shrinks to it,
        // and both lists drop the earlier countries.
        assertEquals("[Choose destination, Turkey]", items(R.id.spTourSearch).toString());
        assertEquals("[Choose nationality, Cyprus, Turkey]", items(R.id.spNationality).toString());
    }

    @Test
    public void datesNightsAndRoomsGoIntoTheSearch() {
        View form = activity.findViewById(R.id.nsMainScroll);
        pickDate(activity.findViewById(R.id.clCheckInFrom), 2027, 5, 10);
        // Picking the check-in date also sets check-out to the same day.
        assertEquals("10.06.2027", text(form, R.id.tvCheckIn));
        assertEquals("10.06.2027", text(form, R.id.tvCheckOut));
        pickDate(activity.findViewById(R.id.clCheckInTo), 2027, 5, 17);
        assertEquals("17.06.2027", text(form, R.id.tvCheckOut));

        assertEquals("[Select, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10]", items(R.id.spNightsFrom).toString());
        assertEquals(items(R.id.spNightsFrom), items(R.id.spNightsTo));
        // Indexes 3 and 7 give 3 and 7 nights, because index 0 is Select.
        select(R.id.spNightsFrom, 3);
        select(R.id.spNightsTo, 7);

        LinearLayout rooms = activity.findViewById(R.id.llGuestContainer);
        assertEquals("ROOM 1", text(rooms.getChildAt(0), R.id.tv_title));
        activity.findViewById(R.id.clAddRoomButton).performClick();
        // Two taps make three rooms; closing ROOM 2 then leaves two and renumbers the old third
        // room.
        activity.findViewById(R.id.clAddRoomButton).performClick();
        ((ViewGroup) rooms.getChildAt(1).findViewById(R.id.tv_title).getParent()).getChildAt(1).performClick(); // ROOM 2's close icon
        assertEquals(2, rooms.getChildCount());
        View room2 = rooms.getChildAt(1);
        assertEquals("ROOM 2", text(room2, R.id.tv_title));
        // The room's spinners are found by tags that carry the room number.
        Spinner adults = room2.findViewWithTag("adult2");
        Spinner children = room2.findViewWithTag("child2");
        // The adults spinner starts at index 1, which is two adults.
        assertEquals("[1, 2, 3, 4, 5] 1 [0, 1, 2, 3, 4, 5]", items(adults) + " " + adults.getSelectedItemPosition() + " " + items(children));
        // Index 0 is one adult; children index 2 adds two child rows.
        adults.setSelection(0);
        children.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout kids = room2.findViewById(R.id.llChildDetails);
        assertEquals(2, kids.getChildCount());
        pickDate(kids.getChildAt(0).findViewById(R.id.clRoomChildSub1), 2020, 2, 5);
        pickDate(kids.getChildAt(1).findViewById(R.id.clRoomChildSub1), 2022, 10, 30);
        // Only the second child gets the extra bed, which matches is_extra_bed true in the packet.
        kids.getChildAt(1).findViewById(R.id.clRoomChildSub2).performClick();
        choose(R.id.spTourSearch, "Georgia");
        choose(R.id.spNationality, "Armenia");

        Intent started = search();
        assertEquals(TourSearchResult.class.getName(), started.getComponent().getClassName());
        SearchParams params = (SearchParams) started.getSerializableExtra("searchParameter");
        // Dates go out as year-month-day.
        assertEquals("1 2 3 7 2027-06-10 2027-06-17", params.getCountryId() + " " + params.getNationalityId() + " "
                + params.getNightsFrom() + " " + params.getNightsTo() + " " + params.getDateFrom() + " " + params.getDateTo());
        activity.findViewById(R.id.btSearchButton).performClick(); // a second tap within 2 s is ignored
        assertNull(shadowOf(activity).getNextStartedActivity());
        // guestCount 5 is room 1's default two adults plus room 2's one adult and two children.
        assertEquals("5", started.getStringExtra("guestCount"));
        assertEquals("Georgia", started.getStringExtra("destination"));
        // The nationality id and the adult counts are strings; room 1 has no children, and room 2
        // lists each child's extra-bed flag and date.
        assertEquals("{\"nationality\":\"2\",\"accommodations\":[{\"adults\":\"2\",\"children\":[]},{\"adults\":\"1\",\"children\":"
                + "[{\"is_extra_bed\":false,\"dob\":\"2020-03-05\"},{\"is_extra_bed\":true,\"dob\":\"2022-11-30\"}]}]}",
                started.getStringExtra("datapacket"));
        assertEquals("[{\"is_extra_bed\":false,\"dob\":\"2020-03-05\"},{\"is_extra_bed\":true,\"dob\":\"2022-11-30\"}]",
                started.getStringExtra("childlist"));
    }

    @Test
    public void searchWithAFieldUnsetShowsThatFieldsMessage() {
        int[] messages = {R.string.tourSearchFragment_destination_spinner_error, R.string.tourSearchFragment_nightsfrom_spinner_error,
                R.string.tourSearchFragment_nightsto_spinner_error, R.string.tourSearchFragment_nationality_spinner_error};
        Runnable[] fills = {() -> choose(R.id.spTourSearch, "Armenia"), () -> select(R.id.spNightsFrom, 2),
                () -> select(R.id.spNightsTo, 4), () -> choose(R.id.spNationality, "Georgia")};
        // Each round searches with the next field still unset, expects that field's toast and then
        // fills it, so the order of the checks is destination, nights from, nights to,
        // nationality; with all four set, a search starts.
        for (int i = 0; i < messages.length; i++) {
            assertNull(search());
            assertEquals(activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            fills[i].run();
        }
        assertNotNull(search());
    }

    @Test
    public void searchWithoutInternetSaysSo() throws Exception {
        server.stop();
        // With the server stopped, the broadcast makes the receiver's check fail; its toast ends
        // with a period, while the toast from Search has none.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> "No Internet Access.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(search());
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHotelPagesCheckInButtonWritesThePickedDate() {
        ViewPager pager = activity.findViewById(R.id.rv_HotelSearchResult);
        pager.setCurrentItem(0);
        idle(Duration.ofSeconds(1));
        View hotelPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        hotelPage.findViewById(R.id.ib_date_picker_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's view holds a DatePicker first and its Set button second.
        ViewGroup dialog = (ViewGroup) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date_dialog")).getView();
        ((DatePicker) dialog.getChildAt(0)).updateDate(2027, 4, 17);
        dialog.getChildAt(1).performClick(); // Set
        // The hotel page writes day.month.year with a one-based, unpadded month, so month index 4
        // shows as 5.
        assertEquals("17.5.2027", text(hotelPage, R.id.tvCheckIn));
    }

    @Test
    public void theOtherPagesAreCreatedAsThePagerReachesThem() {
        ViewPager pager = activity.findViewById(R.id.rv_HotelSearchResult);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 2 already shows; the other pages have views only once the pager has been moved to
        // them.
        for (int page : new int[]{0, 1, 3, 4}) {
            pager.setCurrentItem(page);
            idle(Duration.ofSeconds(1));
            assertNotNull(pages.getItem(page).getView());
        }
        // With the pager left on page 4, the title reads SERVICE SEARCH instead of TOUR SEARCH.
        assertEquals("SERVICE SEARCH", text(activity.getWindow().getDecorView(), R.id.textView));
    }

    // The country spinners' drop-down rows, as the spinner's list asks its adapter for them.

    @Test
    public void theDestinationDropDownListsThePromptAndTheCountries() {
        Spinner destinations = activity.findViewById(R.id.spTourSearch);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < destinations.getAdapter().getCount(); i++) {
            // getDropDownView builds the rows the open drop-down shows, unlike items(), which
            // reads getView.
            rows.add(text(destinations.getAdapter().getDropDownView(i, null, destinations), R.id.tv_name));
        }
        assertEquals("[Choose destination, Armenia, Azerbaijan, Georgia]", rows.toString());
    }

    @Test
    public void aDropDownRowReusedFromThePromptCanBePickedForItsCountry() {
        Spinner nationalities = activity.findViewById(R.id.spNationality);
        // The prompt row is built with its text disabled.
        View prompt = nationalities.getAdapter().getDropDownView(0, null, nationalities);
        assertTrue(!prompt.findViewById(R.id.tv_name).isEnabled());
        // Reusing the prompt's view for position 2 must undo the disabled state and add no click
        // handling of its own, so the row can be picked like any other; its padding must match a
        // freshly inflated row.
        TextView row = nationalities.getAdapter().getDropDownView(2, prompt, nationalities).findViewById(R.id.tv_name);
        TextView fresh = nationalities.getAdapter().getDropDownView(2, null, nationalities).findViewById(R.id.tv_name);
        assertEquals("Azerbaijan", row.getText().toString());
        assertTrue(row.isEnabled() && !row.isClickable() && !row.hasOnClickListeners());
        assertEquals(fresh.getPaddingTop(), row.getPaddingTop());
    }
}
