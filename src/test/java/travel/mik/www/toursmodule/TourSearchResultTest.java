/*
 * Robolectric tests that drive TourSearchResult as a pager of three pages: the filter
 * (TourSearchFilter, page 0), the results (TourSearchSort, page 1) and the sort page (page 2).
 * open() starts a BackendServer, builds the activity from the extras that submitResults puts, and
 * polls until the results page's progress bar hides. The server is then stopped. The helpers read
 * what each row shows, tap views and set the filter's boxes and price bar. The tests then compare
 * the rows, prices and pages against fixed data. A few tests call jsonDataParser and
 * filterTourPackages on a bare TourSearchSort and start no activity.
 */
package travel.mik.www.toursmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;
import travel.mik.www.MainActivity;
import travel.mik.www.R;
import travel.mik.www.parameters.Accommodation;
import travel.mik.www.parameters.SearchParams;
import travel.mik.www.repository.model.HotelSearchResult;

/**
 * TourSearchResult as TourSearchFragment.submitResults starts it (two adults, 2027, 1 to 10 nights),
 * against the backend stand-in: Georgia has three packages of three stay periods each.
 */
@RunWith(RobolectricTestRunner.class)
public class TourSearchResultTest {
    /**
     * Set by open() or directly by a test. JUnit makes a new instance of the class for each test,
     * so no activity carries over between tests.
     */
    private TourSearchResult activity;

    /** Starts the results for a country with the extras submitResults puts, and waits for the list. */
    private void open(String countryId, String name) throws Exception {
        // The server is listening before setup() starts the activity, so the search the activity
        // sends reaches it. The finally block frees the port even when the wait or the build
        // throws.
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            // setup() takes the activity through create, start, resume and visible.
            activity = Robolectric.buildActivity(TourSearchResult.class, searchIntent(countryId, name)).setup().get();
            waitForTheList();
        } finally {
            server.stop();
        }
    }

    /** The extras submitResults puts for a search of the country. */
    private static Intent searchIntent(String countryId, String name) {
        SearchParams search = new SearchParams();
        search.setCountryId(countryId);
        // "4" and the two adults match the nationality and adults written into the datapacket
        // extra below.
        search.setNationalityId("4");
        search.setNightsFrom("1");
        search.setNightsTo("10");
        search.setDateFrom("2027-01-01");
        search.setDateTo("2027-12-31");
        search.setApiKey("");
        Accommodation room = new Accommodation();
        room.setAdults("2");
        search.setAccommodations(Collections.singletonList(room));
        // guestCount "2" agrees with the room's two adults. The tour details test expects these
        // values back unchanged among the extras.
        return new Intent(RuntimeEnvironment.getApplication(), TourSearchResult.class)
                .putExtra("searchParameter", search).putExtra("guestCount", "2").putExtra("destination", name)
                .putExtra("datapacket", "{\"nationality\":\"4\",\"accommodations\":[{\"adults\":\"2\"}]}")
                .putExtra("childlist", "none");
    }

    private void waitForTheList() throws InterruptedException {
        // Polls at most 200 times, 25 ms apart, which is about five seconds. The loop ends early
        // once pbProgress is no longer VISIBLE. If time runs out it does not fail; the assertions
        // that follow do.
        for (int i = 0; i < 200 && results().pbProgress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper, among them results that were handed to
        // the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TourSearchSort results() {
        // Page 1 of the activity's adapter holds the results list.
        return (TourSearchSort) activity.adapter.getItem(1);
    }

    private TourSearchFilter filter() {
        return (TourSearchFilter) activity.adapter.getItem(0);
    }

    private void tap(int id) {
        // Idling after the click runs any work that the click handler posted.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Each row shown: title|category|dates|nights|stars|price|units. */
    private List<String> rows() {
        RecyclerView list = results().rvTourSearchResult;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder is bound for each position, so rows that are not laid out on screen
            // are read as well.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            for (int id : new int[] {R.id.tvMainTitle, R.id.tvCategory, R.id.tvDate, R.id.tvDateCount}) {
                row.append(((TextView) holder.itemView.findViewById(id)).getText()).append('|');
            }
            // The rating is cast to int, so 4.0 stars reads as "4".
            rows.add(row.append((int) ((RatingBar) holder.itemView.findViewById(R.id.rbAccommodationRating)).getRating())
                    .append('|').append(((TextView) holder.itemView.findViewById(R.id.btPrice)).getText())
                    .append('|').append(((TextView) holder.itemView.findViewById(R.id.textView32)).getText()).toString());
        }
        return rows;
    }

    /** The price of each row shown. */
    private List<String> prices() {
        List<String> prices = new ArrayList<>();
        for (String row : rows()) {
            // split takes a regex, so the pipe is escaped. Field 5 is the price: "Gudauri Ski
            // Break|Ski|07 Feb - 11 Feb|4|4|₽98,000|2" gives "₽98,000".
            prices.add(row.split("\\|")[5]);
        }
        return prices;
    }

    /** Opens the filter page unless shown, checks the boxes with these labels and taps Filter now. */
    private void filterBy(String... labels) {
        // From the results page, the filter header is tapped first to reach page 0.
        if (activity.vpTourSearchFragmentHolder.getCurrentItem() == 1) {
            tap(R.id.clFilterButton);
        }
        // Each box across the three groups ends up checked exactly when its label is among those
        // given. Boxes not named are unchecked, so filterBy() with no labels clears every box.
        List<CheckBox> boxes = new ArrayList<>(filter().cbDepartureAirport);
        boxes.addAll(filter().cbMeals);
        boxes.addAll(filter().cbTourType);
        for (CheckBox box : boxes) {
            box.setChecked(Arrays.asList(labels).contains(box.getText().toString()));
        }
        tap(R.id.btFilterNow);
    }

    /** Drags the price bar's upper thumb to the middle of the bar. */
    private void dragMaxToMiddle() {
        CrystalRangeSeekbar bar = filter().rsbPrice;
        // DOWN at the bar's right edge grabs the upper thumb, and MOVE and UP at half the width
        // drop it there. y = 5 keeps the touch inside the bar.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float x = action == MotionEvent.ACTION_DOWN ? bar.getWidth() : bar.getWidth() / 2f;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 5, 0));
        }
    }

    private String label(int index) {
        // Index 0 is the minimum label and index 1 the maximum.
        return filter().tvSeekBarLabels.get(index).getText().toString();
    }

    @Test
    public void listsEachStayPeriodHighestPriceFirst() throws Exception {
        // Country "1" has three packages of three stay periods each, so there are 9 rows. The
        // order compares bare numbers: 98000 roubles ranks above 1,560 dollars.
        open("1", "Georgia");
        List<String> rows = rows();
        assertEquals(9, rows.size());
        // Gudauri's hotel has 4 stars (every hotel with stars used to show 5)
        assertEquals("Gudauri Ski Break|Ski|07 Feb - 11 Feb|4|4|₽98,000|2", rows.get(0));
        assertEquals("Batumi Beach Week|Beach|02 Aug - 09 Aug|7|5|$1,560|3", rows.get(3));
        assertEquals("Classic Tbilisi And Kazbegi|Sightseeing|03 May - 08 May|5|4|$840|6", rows.get(8));
        assertEquals(View.GONE, results().llNoResultsFound.getVisibility());
    }

    @Test
    public void noPackagesShowsNoResultsAndTheHeadersDoNothing() throws Exception {
        // Country "3" returns no packages. With nothing to filter or sort, neither header switches
        // the page, and both action buttons stay hidden.
        open("3", "Azerbaijan");
        assertEquals(View.VISIBLE, results().llNoResultsFound.getVisibility());
        assertEquals(View.GONE, results().pbProgress.getVisibility());
        tap(R.id.clFilterButton);
        tap(R.id.clSortButton);
        assertEquals(1, activity.vpTourSearchFragmentHolder.getCurrentItem());
        assertEquals(View.GONE, activity.btFilterNow.getVisibility());
        assertEquals(View.GONE, activity.btSortNow.getVisibility());
    }

    @Test
    public void filterOffersWhatWasFoundAndKeepsMatchingRows() throws Exception {
        open("1", "Georgia");
        tap(R.id.clFilterButton);
        assertEquals(0, activity.vpTourSearchFragmentHolder.getCurrentItem());
        assertEquals(View.VISIBLE, activity.btFilterNow.getVisibility());
        List<String> shown = new ArrayList<>();
        // Groups are read in the order departure, meals, tour type, nine boxes each. A hidden box
        // is recorded as "-", so the expected text also shows how many boxes are unused.
        for (List<CheckBox> boxes : Arrays.asList(filter().cbDepartureAirport, filter().cbMeals, filter().cbTourType)) {
            for (CheckBox box : boxes) {
                shown.add(box.getVisibility() == View.VISIBLE ? box.getText().toString() : "-");
            }
        }
        assertEquals("[Flight Not Included, Moscow Domodedovo Airport, Moscow Sheremetyevo Airport, Saint Petersburg Pulkovo Airport, -, -, -, -, -,"
                + " Bed and breakfast, Half board, Full board, -, -, -, -, -, -, Sightseeing, Beach, Ski, -, -, -, -, -, -]", shown.toString());
        // The bar's bounds are the lowest and highest prices found, 840 and 98000. The bare
        // numbers are compared regardless of currency.
        assertEquals("840 98000 ₽840 ₽98000", filter().rsbPrice.getSelectedMinValue() + " " + filter().rsbPrice.getSelectedMaxValue()
                + " " + label(0) + " " + label(1));
        // two meals are alternatives; the price range (up to about half way) combines with them
        dragMaxToMiddle();
        filterBy("Half board", "Full board");
        assertEquals(1, activity.vpTourSearchFragmentHolder.getCurrentItem());
        // Three rows have half or full board and a price under the dragged maximum. They are
        // listed highest first.
        assertEquals(Arrays.asList("$1,560", "$1,500", "$1,380"), prices());
    }

    @Test
    public void priceLabelsKeepTheCurrencyWhileDragging() throws Exception {
        // With bounds 840 and 98000, the middle is (840 + 98000) / 2 = 49420, hence the "₽49"
        // prefix checked below.
        open("1", "Georgia");
        tap(R.id.clFilterButton);
        dragMaxToMiddle();
        // before the mend, the labels switched to "$" for these rouble results
        assertTrue(label(0) + " " + label(1), label(0).equals("₽840") && label(1).startsWith("₽49"));
    }

    @Test
    public void oneValueInTwoCategoriesAndTwoInTheThirdKeepsTheRowsMatchingAll() throws Exception {
        open("1", "Georgia");
        // before the mend, a category with two values made this combination return nothing
        filterBy("Moscow Domodedovo Airport", "Bed and breakfast", "Sightseeing", "Beach");
        // Within one category the values are alternatives, and the categories combine. Domodedovo,
        // bed and breakfast, and sightseeing or beach leave three rows.
        assertEquals(Arrays.asList("$960", "$880", "$840"), prices());
    }

    @Test
    public void aSelectedCategoryMatchingNothingLeavesNoRows() throws Exception {
        open("1", "Georgia");
        // before the mend, the departure-only rows were shown when no row of those airports had the meal
        filterBy("Moscow Domodedovo Airport", "Moscow Sheremetyevo Airport", "Full board");
        // No row of either airport has full board, so the list is empty and the no-results view
        // shows.
        assertEquals(0, prices().size());
        assertEquals(View.VISIBLE, results().llNoResultsFound.getVisibility());
    }

    @Test
    public void sortNowOrdersTheResultsByEachChoice() throws Exception {
        open("1", "Georgia");
        // Listed in sort-code order "1" to "4".
        int[] choices = {R.id.rbTourSortPriceHighToLow, R.id.rbTourSortPriceLowToHigh, R.id.rbTourSortCheckInEarliest,
                R.id.rbTourSortCheckInLatest};
        List<String> first = new ArrayList<>();
        for (int choice : choices) {
            // Each round reopens the sort page from its header. Sort now then returns to the
            // results, whose first row is recorded.
            tap(R.id.clSortButton);
            assertEquals(2, activity.vpTourSearchFragmentHolder.getCurrentItem());
            assertEquals(View.VISIBLE, activity.btSortNow.getVisibility());
            tap(choice);
            tap(R.id.btSortNow);
            assertEquals(1, activity.vpTourSearchFragmentHolder.getCurrentItem());
            first.add(rows().get(0).split("\\|")[2] + " " + prices().get(0));
        }
        // The first rows in order: price high to low, price low to high, earliest check-in, latest
        // check-in.
        assertEquals(Arrays.asList("07 Feb - 11 Feb ₽98,000", "03 May - 08 May $840", "10 Jan - 14 Jan ₽90,000",
                "02 Aug - 09 Aug $1,560"), first);
    }

    @Test
    public void sortNowAfterFilterNowAppliesTheSort() throws Exception {
        open("1", "Georgia");
        // This leaves no box checked and lands on the results page.
        filterBy();
        // Filter now stays shown on the results and opens the sort page from there
        tap(R.id.btFilterNow);
        assertEquals(2, activity.vpTourSearchFragmentHolder.getCurrentItem());
        tap(R.id.rbTourSortPriceLowToHigh);
        // before the mend, the flag was set after the page switch, so the filter was applied again
        tap(R.id.btSortNow);
        // $840 is the lowest price, so low-to-high puts it first.
        assertEquals("$840", prices().get(0));
    }

    @Test
    public void nightsCountWholeDaysOverTheSpringClockChange() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // In this zone the clocks go forward within the stay. The default zone is restored in
        // finally so later tests see the original.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // Country "2" has the Armenian packages.
            open("2", "Armenia");
            // before the mend, 27 to 29 March 2027 (clocks go forward on the 28th) showed 1 night
            assertTrue(rows().toString(), rows().contains("Dilijan Wine Weekend|Wine tour|27 Mar - 29 Mar|2|5|$500|3"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Parses a one-period package of the search reply's shape, with meal and stays[0].days as given. */
    private static int rowsParsed(String meal, String days) throws Exception {
        // org.json accepts single quotes and unquoted keys. meal and days are spliced in with
        // their trailing commas, so passing "" leaves that key out.
        String period = "{check_in:'2027-05-03',check_out:'2027-05-08',price:'420',currency:'USD',packed:'p',"
                + "stays:[{" + days + "hotel:{stars:'4',city:'Tbilisi',name:'h'}}]}";
        String tour = "{id:'1',name:'t',images:[{url:'u'}],tour_package_type:{name:'Sightseeing'}," + meal
                + "stay_periods:[" + period + "]}";
        // The same package appears twice, so a result of 2 shows that neither copy was dropped.
        return new TourSearchSort().jsonDataParser(new JSONObject("{tour_packages:[" + tour + "," + tour + "]}")).size();
    }

    @Test
    public void aPackageWithoutMealIsStillListed() throws Exception {
        // before the mend, a debug print of meal.name ended the parse
        assertEquals(2, rowsParsed("", "days:'5',"));
    }

    @Test
    public void aStayWithoutDaysIsStillListed() throws Exception {
        // before the mend, a debug print of stays[0].days ended the parse
        assertEquals(2, rowsParsed("meal:{name:'Bed and breakfast'},", ""));
    }

    @Test
    public void aMealFilterPassesOverAPackageWithoutMeal() throws Exception {
        String period = "{check_in:'2027-05-03',check_out:'2027-05-08',price:'420',currency:'USD',packed:'p',"
                + "stays:[{hotel:{stars:'4',city:'Tbilisi',name:'h'}}]}";
        String tour = "{id:'%s',name:'t',images:[{url:'u'}],tour_package_type:{name:'Sightseeing'},%sstay_periods:[" + period + "]}";
        TourSearchSort results = new TourSearchSort();
        // Package "1" has a meal and package "2" has none.
        ArrayList<HotelSearchResult> rows = results.jsonDataParser(new JSONObject("{tour_packages:["
                + String.format(tour, "1", "meal:{name:'Bed and breakfast'},") + "," + String.format(tour, "2", "") + "]}"));
        // before the mend, the row without a meal threw NullPointerException
        List<HotelSearchResult> kept = results.filterTourPackages(rows,
                new JSONObject("{departureAirport:[],mealsType:['Bed and breakfast'],tourType:[],minPrice:'420',maxPrice:'420'}"));
        // With min and max both 420, the only price passes. The meal alone decides which row is
        // kept.
        assertEquals(1, kept.size());
        assertEquals("1", kept.get(0).getId());
    }

    @Test
    public void aRowOpensTourDetailsWithTheFifteenExtras() throws Exception {
        open("1", "Georgia");
        // Row 0 is the Gudauri period, the highest price under the default order.
        results().rvTourSearchResult.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TourDetails.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        List<String> values = new ArrayList<>();
        // These are 14 of the 15 extras. The fifteenth, "packet", is only checked as non-empty
        // below.
        for (String key : new String[] {"package_id", "guestCount", "destination", "cityname", "hotelname", "price", "currency",
                "checkindate", "checkoutdate", "totalnight", "datapacket", "availableunits", "childlist", "countryid"}) {
            values.add(extras.getString(key));
        }
        // The price and currency are passed unformatted: 98000 and RUB rather than ₽98,000.
        assertEquals("[3, 2, Georgia, Gudauri, gudauri snow resort, 98000, RUB, 2027-02-07, 2027-02-11, 4,"
                + " {\"nationality\":\"4\",\"accommodations\":[{\"adults\":\"2\"}]}, 2, none, 1]", values.toString());
        assertEquals(15, extras.size());
        assertTrue(!extras.getString("packet").isEmpty());
    }

    @Test
    public void homeReturnsToMainActivityAndUpAndBackLeave() throws Exception {
        open("1", "Georgia");
        // The toolbar's home action starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
        tap(R.id.action_home);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ShadowActivity shadow = shadowOf(activity);
        // android.R.id.home is the toolbar's up button.
        shadow.clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        // A new activity is opened because the first one is already finishing, so back is tested
        // on its own.
        open("1", "Georgia");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The messages logged under the tag. */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // ShadowLog records every android.util.Log call made during the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void aSearchThatFailsEndsLikeOneThatFoundNothing() throws Exception {
        // no backend runs, so the search fails; before the mend the progress bar stayed for good
        activity = Robolectric.buildActivity(TourSearchResult.class, searchIntent("1", "Georgia")).setup().get();
        waitForTheList();
        assertEquals(View.GONE, results().pbProgress.getVisibility());
        assertEquals(View.VISIBLE, results().llNoResultsFound.getVisibility());
    }

    @Test
    public void aReplyAfterLeavingTheResultsIsNotHandled() throws Exception {
        // The TestScheduler replaces AndroidSchedulers' main thread. Results observed there wait
        // in its queue until triggerActions runs them.
        TestScheduler mainThread = new TestScheduler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> mainThread);
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            // the search's reply is handed to the main thread only after the results are left
            Robolectric.buildActivity(TourSearchResult.class, searchIntent("1", "Georgia")).setup().pause().stop().destroy();
            // Allows up to 120 rounds of 25 ms, about three seconds, for a reply to be delivered.
            // A passing run waits the whole time because no log appears.
            for (int i = 0; i < 120 && logs("TourSearchSort").isEmpty(); i++) {
                Thread.sleep(25);
                mainThread.triggerActions();
            }
            // before the mend, the reply reached the left fragment and failed on its unbound views
            assertEquals(Collections.emptyList(), logs("TourSearchSort"));
        } finally {
            server.stop();
            // reset restores the default main-thread scheduler for the tests that follow.
            RxAndroidPlugins.reset();
        }
    }

    @Test
    public void aNewViewOfTheResultsListsEachRowOnce() throws Exception {
        open("1", "Georgia");
        // open() stopped its server, so a new one is started for the search that the new view
        // sends.
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            // as a pager does with a page it leaves and comes back to
            activity.getSupportFragmentManager().beginTransaction().detach(results()).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(results()).commitNow();
            waitForTheList();
        } finally {
            server.stop();
        }
        // before the mend, the second search was added to the first: 18 rows, and 18 sorted
        assertEquals(9, rows().size());
        tap(R.id.clSortButton);
        tap(R.id.rbTourSortPriceLowToHigh);
        tap(R.id.btSortNow);
        assertEquals(9, rows().size());
    }

    @Test
    public void theFilterShowsTheFirstNineOptionsAndHidesThoseNoLongerOffered() throws Exception {
        open("1", "Georgia");
        tap(R.id.clFilterButton);
        JSONArray airports = new JSONArray();
        // Ten airports is one more than the nine departure boxes.
        for (int i = 1; i <= 10; i++) {
            airports.put("Airport " + i);
        }
        // before the mend, a tenth option threw IndexOutOfBoundsException
        filter().renderDepartureAirport(airports);
        List<String> shown = new ArrayList<>();
        for (CheckBox box : filter().cbDepartureAirport) {
            shown.add(box.getVisibility() == View.VISIBLE ? box.getText().toString() : "-");
        }
        assertEquals("[Airport 1, Airport 2, Airport 3, Airport 4, Airport 5, Airport 6, Airport 7, Airport 8, Airport 9]", shown.toString());
        // before the mend, boxes past a shorter list stayed shown with their old names and were sent when checked
        filter().cbDepartureAirport.get(4).setChecked(true);
        filter().renderDepartureAirport(new JSONArray("['Airport 1', 'Airport 2']"));
        assertEquals(View.GONE, filter().cbDepartureAirport.get(2).getVisibility());
        assertEquals("[]", new JSONObject(filter().getDataForTourPackageResult()).getJSONArray("departureAirport").toString());
    }
}
