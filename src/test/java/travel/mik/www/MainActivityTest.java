/*
 * Tests the home screen's behaviour with a local BackendServer; each test starts a fresh server
 * and MainActivity and tears both down afterwards. Helpers poll the main looper until a condition
 * holds, drop the active network, find the newest Snackbar and check its text and colour, step the
 * drawer animation, read header texts, trigger menu items, and observe stored country names
 * through TourSearchViewModel. The tests cover the slider's auto-advance, tiles and drawer items
 * that either start a screen or show a red "Unable to connect" bar offline, sign-in and logout,
 * and a country refetch when connectivity returns.
 */
package travel.mik.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import travel.mik.www.mybookings.MyBookingsActivity;
import travel.mik.www.repository.MainRoomDatabase;
import travel.mik.www.repository.model.Country;
import travel.mik.www.toursmodule.TourSearchViewModel;

/** The home screen's jobs against the backend stand-in (the guest drawer at start is MainActivityStartTest's). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Background colour expected for the "Unable to connect" bar.
     */
    private static final int RED = Color.parseColor("#C21807");
    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Takes the activity through pause, stop and destroy before stopping the server.
        controller.pause().stop().destroy();
        server.stop();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds of 25 ms, about ten seconds, idling the main looper each round. The
        // final assert turns a timeout into a failure.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private void dropNetwork() {
        // With no active network, the activity sees itself as offline for the tile and drawer
        // checks that follow.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The newest Snackbar on the home screen, or null. */
    private View snackbar() {
        ViewGroup content = activity.findViewById(R.id.main_content);
        View last = null;
        // Keeps the last Snackbar layout found, since children added later come later in the child
        // list.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Snackbar.SnackbarLayout) last = content.getChildAt(i);
        }
        return last;
    }

    private void assertSnackbar(String text, int colour) {
        View bar = snackbar();
        assertEquals(text, ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString());
        // Assumes the bar's background is a plain ColorDrawable; anything else fails with a
        // ClassCastException.
        assertEquals(colour, ((ColorDrawable) bar.getBackground()).getColor());
    }

    /** Robolectric does not draw, so the drawer's slide is stepped here as drawing would. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms, close to a second of animation. computeScroll after each frame
        // advances the drawer's scroller.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private String header(int id) {
        return ((TextView) ((NavigationView) activity.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id))
                .getText().toString();
    }

    private boolean select(int id) {
        // Goes through the menu as a tap would, so the activity's own selection handling runs.
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
    }

    /**
     * Returns a list that the observer refills with the names from each emitted country list. The
     * emissions arrive later on the main looper, so callers poll the list with waitFor.
     */
    private List<String> storedCountryNames() {
        final List<String> names = new ArrayList<>();
        TourSearchViewModel viewModel = ViewModelProviders.of(activity).get(TourSearchViewModel.class);
        viewModel.getNationalityList(activity).observe(activity, list -> {
            names.clear();
            for (Country country : list) names.add(country.getName());
        });
        return names;
    }

    @Test
    public void sliderShowsFourHotelsAndWrapsAfterTheLast() {
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < 4; i++) {
            // A throwaway container is enough here because only the inflated page's title is read.
            View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(activity), i);
            assertEquals("Hotel " + (i + 1), ((TextView) page.findViewById(R.id.tvSliderTitle)).getText().toString());
        }
        ViewGroup indicator = activity.findViewById(R.id.indicator);
        // Offsets the clock by half a second so that each 3-second step after it is expected to
        // show exactly one more advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After page 3 the pager is expected back at page 0, so five steps cover the wrap. The
        // indicator dot at the current position must be the only one at full alpha.
        for (int expected : new int[]{1, 2, 3, 0, 1}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(expected, pager.getCurrentItem());
            for (int dot = 0; dot < 4; dot++) {
                assertEquals(dot == expected, indicator.getChildAt(dot).getAlpha() == 1f);
            }
        }
    }

    @Test
    public void tilesOpenTheTourSearchOrSayUnableToConnect() {
        activity.findViewById(R.id.constraintLayout3).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("loader"));

        dropNetwork();
        for (int id : new int[]{R.id.constraintLayout1, R.id.constraintLayout2, R.id.constraintLayout3,
                R.id.constraintLayout4, R.id.constraintLayout5}) {
            // Captured so that a click showing no new bar fails, even while an older red bar is
            // still present.
            View before = snackbar();
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotSame(before, snackbar());
            assertSnackbar("Unable to connect", RED);
        }
        // No click made after the network drop may have started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerOpensFromTheMenuIconLeadsToMyBookingsAndClosesOnBack() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The navigation icon is the toolbar's ImageButton child, and clicking every ImageButton
        // child reaches it without an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back is expected to close the drawer rather than finish the
        // activity.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Online, My bookings starts MyBookingsActivity. After the drop, the same item shows the
        // red bar instead.
        select(R.id.nav_c1);
        assertEquals(MyBookingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dropNetwork();
        select(R.id.nav_c1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSnackbar("Unable to connect", RED);
    }

    @Test
    public void signingInShowsTheUserAndLogoutReturnsToGuest() throws Exception {
        select(R.id.nav_c5);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The home screen is paused while the login screen runs and resumed afterwards, so the
        // header checks below follow a resume.
        controller.pause();
        final LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.etEmail)).setText("anna@example.com");
        ((EditText) loginActivity.findViewById(R.id.etPassword)).setText("travel123");
        loginActivity.findViewById(R.id.btSignIn).performClick();
        // Sign-in does not complete within the click, so the test polls until the login screen
        // finishes.
        waitFor(loginActivity::isFinishing);
        controller.resume();

        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Anna Smith", header(R.id.tvUserName));
        assertEquals("anna@example.com", header(R.id.tvUserEmailId));
        assertEquals("Logout", menu.findItem(R.id.nav_c5).getTitle().toString());

        // Selecting the same item while signed in logs out. Afterwards the three keys hold empty
        // strings rather than being removed, which the null default would reveal.
        select(R.id.nav_c5);
        assertEquals("GUEST", header(R.id.tvUserName));
        assertEquals("Hello, guest!", header(R.id.tvUserEmailId));
        assertEquals("Login", menu.findItem(R.id.nav_c5).getTitle().toString());
        for (String key : new String[]{"apikey", "email", "name"}) {
            assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null));
        }
    }

    @Test
    public void countriesAreStoredAtStartAndFetchedAgainWhenTheProbeRecovers() throws Exception {
        final List<String> names = storedCountryNames();
        // Four countries are expected to be stored at start, Georgia and Russia among them.
        waitFor(() -> names.contains("Georgia") && names.contains("Russia") && names.size() == 4);

        // With the server down, the connectivity broadcast makes the activity's check fail and
        // show the red bar.
        server.stop();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> snackbar() != null);
        assertSnackbar("Unable to connect", RED);
        // After ten more seconds the red bar must still be shown rather than having timed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(snackbar().isShown());

        // Empties the stored countries directly, so a later return to four names can only come
        // from a fresh fetch.
        new MainRoomDatabase.PopulateDbAsync(MainRoomDatabase.getDatabase(activity), "[]").execute().get();
        waitFor(names::isEmpty);
        // A new server on the same port lets the check after the next broadcast succeed.
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Between the red bar's exit and the green bar's entry there is briefly none.
        waitFor(() -> snackbar() != null && ((TextView) snackbar().findViewById(R.id.snackbar_text)).getText()
                .toString().equals("Internet connection enabled."));
        assertSnackbar("Internet connection enabled.", Color.parseColor("#0b6623"));
        // The list filling back up to four names shows that countries were fetched again after
        // recovery.
        waitFor(() -> names.size() == 4);
    }
}
