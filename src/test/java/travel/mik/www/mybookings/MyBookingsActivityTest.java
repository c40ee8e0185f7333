/*
 * Runs MyBookingsActivity and BookingInfoContainer against a backend server that a class rule
 * starts for the whole class. The tests cover signed-in lists, empty results, guest access through
 * a credentials dialog, filtering, sorting, opening an order, logout, load failures and replies
 * that arrive after the screen has closed. Each test stores a key, an email and a name in the
 * default shared preferences. start then builds the activity, and waitFor polls the main looper
 * until the progress bar goes away or the credentials dialog shows. rowViews binds every adapter
 * position into a new holder so rows can be read whether or not they are on screen, and header
 * sums up the booking screen. Some tests stop the server or keep it busy with a partial request
 * sent over a raw socket.
 */
package travel.mik.www.mybookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import backend.BackendServer;
import travel.mik.www.MainActivity;
import travel.mik.www.R;
import travel.mik.www.bookinginfomain.BookingInfoContainer;

/**
 * My bookings against the backend stand-in: anna's two orders, none for ivan, the guest order
 * opened with its access key; filter, sort, and an order opened in BookingInfoContainer.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBookingsActivityTest {

    /**
     * Expected rows for the signed-in user's two orders, in the format rows builds; used to check
     * order after sorting and filtering.
     */
    private static final String ANNA_880 = "Classic Tbilisi And Kazbegi|MT-1001|17 May - 22 May|5|$880";
    private static final String ANNA_570 = "Yerevan And Lake Sevan|MT-1002|12 Apr - 16 Apr|4|$570";

    /**
     * Set by the class rule and set again by the test that stops the server, so the rule's after()
     * stops the instance that is running.
     */
    private static BackendServer server;

    /** The backend stand-in, serving while this class's tests run. */
    @ClassRule
    public static final ExternalResource BACKEND = new ExternalResource() {
        @Override
        protected void before() throws Exception {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }

        @Override
        protected void after() { server.stop(); }
    };

    /**
     * Polls up to 200 times at 25 ms each, idling the main looper every round so callbacks posted
     * from background work run. On timeout it returns silently and leaves the assertions to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens My bookings as the given user ("" for a guest) and waits for the list or the dialog. */
    private static MyBookingsActivity open(String apikey, String email) throws InterruptedException {
        return start(apikey, email).get();
    }

    private static ActivityController<MyBookingsActivity> start(String apikey, String email) throws InterruptedException {
        // commit writes synchronously, so the values are stored before the activity is built and
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("apikey", apikey).putString("email", email).putString("name", "Someone").commit();
        ActivityController<MyBookingsActivity> controller = Robolectric.buildActivity(MyBookingsActivity.class).setup();
        MyBookingsActivity activity = controller.get();
        View progress = activity.findViewById(R.id.progressBar);
        // Stops as soon as the progress bar is no longer visible or the credentials dialog is
        // showing.
        waitFor(() -> progress.getVisibility() != View.VISIBLE || dialog(activity) != null);
        return controller;
    }

    private static Dialog dialog(MyBookingsActivity activity) {
        // Looks up the dialog fragment under the tag "date_picker"; the tests expect the
        // credentials dialog to use that tag.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("date_picker");
        Dialog dialog = fragment == null ? null : fragment.getDialog();
        // Returns null when the fragment or its dialog is missing, or when the dialog is not
        // showing, so callers can poll on it.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void submit(MyBookingsActivity activity, String email, String key) {
        // The dialog must be showing; a null here would throw.
        Dialog dialog = dialog(activity);
        ((EditText) dialog.findViewById(R.id.etUserName)).setText(email);
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(key);
        dialog.findViewById(R.id.btSubmit).performClick();
    }

    /** Each order of the list bound into a row of its own. */
    private static List<View> rowViews(MyBookingsActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rvMyBookingResult);
        List<View> rows = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // Creates and binds a fresh holder for every position instead of reading on-screen
            // children, so positions that are not laid out are still read; view type 0 is used for
            // all of them.
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The rows as title|order number|dates|nights|price. */
    private static List<String> rows(MyBookingsActivity activity) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(activity)) {
            rows.add(text(row, R.id.tvMainTitle) + "|" + text(row, R.id.tvCategory) + "|" + text(row, R.id.tvDate)
                    + "|" + text(row, R.id.tvDateCount) + "|" + text(row, R.id.btPrice));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(MyBookingsActivity activity, int id) {
        // Idling afterwards lets the work the click posted run before the caller reads the views.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the filter's thumbs to 600..880, which leaves out the order of 570. */
    private static void filterFrom600(MyBookingsActivity activity) {
        ((RangeSeekBar) activity.findViewById(R.id.rsbSeek)).setValue(600, 880);
        // setValue moves the thumbs without a drag; the click then applies the chosen range.
        click(activity, R.id.btFilterNow);
    }

    /** Taps the first row and opens the BookingInfoContainer it starts, waiting for the order. */
    private static BookingInfoContainer openFirstOrder(MyBookingsActivity activity, String key) throws InterruptedException {
        // The click handler sits on llMainLayout inside the row. The launch is recorded by the
        // shadow rather than performed, so the intent is rebuilt into an activity below.
        rowViews(activity).get(0).findViewById(R.id.llMainLayout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Replacing the key extra makes the order request use a different key, as the failing-load
        // test does.
        if (key != null) intent.putExtra("key", key);
        BookingInfoContainer info = Robolectric.buildActivity(BookingInfoContainer.class, intent).setup().get();
        View cover = info.findViewById(R.id.flBookingInfoContainer);
        // Waits for either outcome of loading: a title text, or the cover frame.
        waitFor(() -> text(info, R.id.textView36).length() > 0 || cover.getVisibility() == View.VISIBLE);
        return info;
    }

    /** Title|type|order number|order date|tab count, or "cover" when the cover shows. */
    private static String header(BookingInfoContainer info) {
        // A visible cover means loading failed, so the header fields are not read.
        if (info.findViewById(R.id.flBookingInfoContainer).getVisibility() == View.VISIBLE) return "cover";
        return text(info, R.id.textView36) + "|" + text(info, R.id.textView42) + "|" + text(info, R.id.textView45)
                + "|" + text(info, R.id.textView46) + "|" + ((TabLayout) info.findViewById(R.id.tabLayout)).getTabCount();
    }

    private static void drawerItem(BookingInfoContainer info, int id) {
        // Calls the listener method directly with the menu item instead of tapping the drawer.
        info.onNavigationItemSelected(((NavigationView) info.findViewById(R.id.nav_view)).getMenu().findItem(id));
    }

    @Test
    public void signedInListsTheUsersOrders() throws Exception {
        MyBookingsActivity activity = open("k-anna-7f3a", "anna@example.com");
        assertEquals(Arrays.asList(ANNA_570, ANNA_880), rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.llNoResultsFound).getVisibility());
        RecyclerView rv = activity.findViewById(R.id.rvMyBookingResult);
        // Waits until the first on-screen row's image has loaded into a bitmap.
        waitFor(() -> rv.getChildCount() > 0
                && ((ImageView) rv.getChildAt(0).findViewById(R.id.ivMainImage)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) rv.getChildAt(0).findViewById(R.id.ivMainImage)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void noOrdersShowsNoResults() throws Exception {
        MyBookingsActivity activity = open("k-ivan-2c9d", "ivan@example.com");
        assertEquals(0, rows(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNoResultsFound).getVisibility());
    }

    @Test
    public void guestWithWrongThenRightKeyOpensTheOrderAndGoesBack() throws Exception {
        MyBookingsActivity activity = open("", "");
        // A wrong key must show a toast and keep the dialog open for another try.
        submit(activity, "guest@example.com", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && dialog(activity) != null);
        assertEquals("Wrong credentials, Please try again.", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog(activity));

        submit(activity, "guest@example.com", "g5d2a8e7");
        waitFor(() -> rows(activity).size() > 0);
        assertEquals(Collections.singletonList("Batumi Beach Week|MT-1003|14 Jun - 21 Jun|7|$690"), rows(activity));

        BookingInfoContainer info = openFirstOrder(activity, null);
        // The title appears in lower case, and the screen has three tabs.
        assertEquals("batumi beach week|Beach|MT-1003|10 Dec, 2026|3", header(info));
        // nav_c1 closes the booking screen.
        drawerItem(info, R.id.nav_c1);
        assertTrue(info.isFinishing());
    }

    @Test
    public void cancelLeavesTheScreen() throws Exception {
        MyBookingsActivity activity = open("", "");
        // Cancelling the credentials dialog must leave My bookings.
        dialog(activity).findViewById(R.id.btCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterKeepsThePriceRangeAndHidesFilterNow() throws Exception {
        MyBookingsActivity activity = open("k-anna-7f3a", "anna@example.com");
        click(activity, R.id.clFilterButton);
        // The filter bounds are the lowest and highest prices among the loaded orders.
        assertEquals("$570 $880", text(activity, R.id.tvLeft) + " " + text(activity, R.id.tvRight));
        filterFrom600(activity);
        assertEquals(Collections.singletonList(ANNA_880), rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btFilterNow).getVisibility());
        // The chosen range is kept as JSON text with both prices as strings; the whole text is
        // also the failure message.
        assertTrue(activity.getRecyclerFilterData(), activity.getRecyclerFilterData().contains("\"minPrice\":\"600\",\"maxPrice\":\"880\""));
    }

    @Test
    public void eachSortChoiceOrdersTheListAndHidesSortNow() throws Exception {
        MyBookingsActivity activity = open("k-anna-7f3a", "anna@example.com");
        List<String> sorted = new ArrayList<>();
        for (int choice : new int[]{R.id.rbSortPriceHightoLow, R.id.rbSortPriceLowToHigh,
                R.id.rbSortCheckInDateLowToHigh, R.id.rbSortCheckInDateHighToLow}) {
            // Each round opens the sort page, picks one choice and applies it, then records the
            // top row.
            click(activity, R.id.clSortButton);
            click(activity, choice);
            click(activity, R.id.btSortNow);
            sorted.add(rows(activity).get(0));
        }
        // High-to-low puts the 880 order first, low-to-high puts the 570 order first, and
        // ascending check-in date puts the 570 order first because it starts earlier.
        assertEquals(Arrays.asList(ANNA_880, ANNA_570, ANNA_570, ANNA_880), sorted);
        assertEquals(View.GONE, activity.findViewById(R.id.btSortNow).getVisibility());
    }

    /**
     * A page left through the other tab keeps its Now button on the results, where that button opens
     * the other page; each Now button then applies its own page.
     */
    @Test
    public void eachNowButtonAppliesItsPageAfterTheOtherPage() throws Exception {
        MyBookingsActivity activity = open("k-anna-7f3a", "anna@example.com");
        // Leaves the sort page through the filter tab, then taps the sort page's Now button while
        // the filter page is showing.
        for (int id : new int[]{R.id.clSortButton, R.id.rbSortCheckInDateLowToHigh, R.id.clFilterButton, R.id.btSortNow}) {
            click(activity, id);
        }
        filterFrom600(activity);
        assertEquals(Collections.singletonList(ANNA_880), rows(activity));

        // The same sequence with the pages swapped, ending with an ascending-price sort.
        for (int id : new int[]{R.id.clFilterButton, R.id.clSortButton, R.id.btFilterNow, R.id.rbSortPriceLowToHigh, R.id.btSortNow}) {
            click(activity, id);
        }
        assertEquals(Arrays.asList(ANNA_570, ANNA_880), rows(activity));
    }

    @Test
    public void signedInOpensAnOrderAndLogsOut() throws Exception {
        MyBookingsActivity activity = open("k-anna-7f3a", "anna@example.com");
        BookingInfoContainer info = openFirstOrder(activity, null);
        assertEquals("yerevan and lake sevan|Sightseeing|MT-1002|01 Dec, 2026|3", header(info));
        drawerItem(info, R.id.nav_c5);
        // Logout must clear all three stored values and start MainActivity.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(info);
        assertEquals("", prefs.getString("apikey", "") + prefs.getString("email", "") + prefs.getString("name", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderThatFailsToLoadShowsTheCover() throws Exception {
        MyBookingsActivity activity = open("k-anna-7f3a", "anna@example.com");
        // The replaced key makes the order request fail, so the cover shows instead of the header.
        assertEquals("cover", header(openFirstOrder(activity, "k-revoked")));
    }

    @Test
    public void filterStillOpensAfterTheScreenIsRecreated() throws Exception {
        ActivityController<MyBookingsActivity> controller = start("k-anna-7f3a", "anna@example.com");
        // recreate destroys and rebuilds the activity, as on a configuration change; the
        // controller then holds the new instance.
        controller.recreate();
        MyBookingsActivity activity = controller.get();
        waitFor(() -> rows(activity).size() > 0);
        click(activity, R.id.clFilterButton);
        assertEquals("$570 $880", text(activity, R.id.tvLeft) + " " + text(activity, R.id.tvRight));
    }

    /**
     * Holds the backend stand-in, which answers one request at a time, on a request whose body is a
     * byte short, so that the requests after it wait as on a slow network.
     */
    private static Socket holdBackend() throws Exception {
        // Opens a raw connection and sends headers announcing a two-byte body but only one byte,
        // so the server keeps waiting on this request.
        Socket held = new Socket("127.0.0.1", BackendServer.DEFAULT_PORT);
        held.getOutputStream().write("POST /api/login HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 2\r\n\r\n{".getBytes(StandardCharsets.US_ASCII));
        held.getOutputStream().flush();
        // Gives the server time to accept this request and start reading it before the activity
        // sends its own requests.
        Thread.sleep(200);
        return held;
    }

    /** Sends the missing byte; once that request is answered, the stand-in goes on to the ones held up. */
    private static void release(Socket held) throws IOException {
        held.getOutputStream().write('}');
        // Blocks until the first response byte arrives, so the held request is answered before the
        // socket closes.
        held.getInputStream().read();
        held.close();
    }

    /** The guest's key goes in while the request with the stored (empty) key is still out. */
    @Test
    public void guestKeyEnteredBeforeTheStoredKeyIsAnsweredOpensTheOrdersWithoutAWrongCredentialsPrompt() throws Exception {
        // The finally block releases the server even if opening fails, so later tests are not
        // blocked.
        Socket held = holdBackend();
        MyBookingsActivity activity;
        try {
            activity = open("", "");
            // Submitted while the request with the stored credentials is still queued behind the
            // held one.
            submit(activity, "guest@example.com", "g5d2a8e7");
        } finally {
            release(held);
        }
        waitFor(() -> rows(activity).size() > 0);
        assertEquals(Collections.singletonList("Batumi Beach Week|MT-1003|14 Jun - 21 Jun|7|$690"), rows(activity));
        // No toast at all: the reply to the stored credentials must not bring up the
        // wrong-credentials prompt.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(dialog(activity));
    }

    @Test
    public void ordersThatFailToLoadStopTheProgressAndSaySo() throws Exception {
        // With the server stopped, the orders request fails to connect.
        server.stop();
        try {
            MyBookingsActivity activity = open("k-anna-7f3a", "anna@example.com");
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            assertEquals("Unable to load your bookings, Please try again.", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restarts the server in finally and stores the new instance, so the class rule's
            // after() stops it.
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    /** Left before the orders arrive, the screen gets no reply: none reaches RxJava's error handler, which ends the app on a device. */
    @Test
    public void leavingBeforeTheOrdersArriveDropsTheirReply() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Collects errors RxJava cannot deliver, instead of letting its default handler throw.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<MyBookingsActivity> controller = start("", "");
            submit(controller.get(), "guest@example.com", "g5d2a8e7");
            // The activity is destroyed right after submitting, before the reply can arrive.
            controller.pause().stop().destroy();
            // Gives the reply about a second to come back and be processed.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // null restores RxJava's default error handling for the other tests.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(Collections.emptyList(), errors);
    }
}
