/*
 * Drives BookingInfoMainViewModel against a backend server started on the default port and checks
 * the lists it builds from one order reply, then what three booking fragments render from those
 * lists. Each test first calls host, which creates a Robolectric activity, gets the
 * activity-scoped view model, sets its Info and attaches the fragments. It then calls request,
 * which sends the order parameters and polls until the service list is set. The rows and texts
 * helpers flatten rendered layouts into strings that can be compared against fixed expectations.
 * One server instance serves every test of the class, so all tests read the same fixed order data.
 */
package travel.mik.www.bookinginfomain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import backend.BackendServer;
import travel.mik.www.bookinginfomain.model.Info;
import travel.mik.www.bookinginfomain.model.ServiceData;
import travel.mik.www.bookinginfomain.model.Travel;

/**
 * The booking information of anna's order 1 as the backend stand-in serves it: the view model's
 * lists and the three tabs that show them.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingInfoMainViewModelTest {

    /**
     * Minimal activity that implements the services fragment's listener so that fragment can be
     * attached; the callback does nothing.
     */
    public static class Host extends AppCompatActivity implements BookingServicesFragment.OnFragmentInteractionListener {
        @Override
        public void onFragmentInteraction(Uri uri) {
        }
    }

    private static BackendServer server;
    /**
     * Replaced by host in each test; request and the assertions read it, so host must run before
     * them.
     */
    private BookingInfoMainViewModel vm;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Expected services-tab rows in layout order: four travel cards of three texts each (type,
     * route, time line), then six service rows of two texts each, joined with '|' as rows builds
     * them.
     */
    private static final List<String> SERVICE_ROWS = Arrays.asList(
            "Air Ticket|Moscow Domodedovo Airport (DME) - Tbilisi International Airport (TBS)|17 May, 08:40  Flight no: A9 652",
            "Air Ticket|Tbilisi International Airport (TBS) - Moscow Domodedovo Airport (DME)|22 May, 19:20  Flight no: A9 651",
            "Arrival Transfer|Tbilisi International Airport to Old Town Boutique Hotel|Group Transfer",
            "Departure Transfer|Kazbegi Mountain Lodge to Tbilisi International Airport|Group Transfer",
            "Flight|A9 652 DME - TBS", "Transfer|group transfer to the hotel", "Flight|A9 651 TBS - DME",
            "Transfer|group transfer to the airport", "Excursion|Old Tbilisi walking tour", "Excursion|Gergeti Trinity Church");

    /** Hosts the fragments, then requests the order as BookingInfoContainer does and waits for it. */
    private void open(Info info, Fragment... fragments) throws InterruptedException {
        // Order matters: request calls callBookingInformation on the view model, which only exists
        // after host has run.
        host(info, fragments);
        request();
    }

    private Host host(Info info, Fragment... fragments) {
        // setup() drives the activity to resumed, so fragments committed afterwards are created
        // and laid out at once.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Scoped to this new host activity, so each test starts from a fresh view model.
        vm = ViewModelProviders.of(host).get(BookingInfoMainViewModel.class);
        // The Info carries booking fields set by the caller, such as the price and dates in the
        // info-tab test; the other tests pass an empty one.
        vm.setInfo(info);
        for (Fragment fragment : fragments) {
            // commitNow attaches each fragment synchronously, so its views exist when this
            // returns; all fragments go into the same content frame.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        return host;
    }

    private void request() throws InterruptedException {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("order", "1");
        parameters.put("email", "anna@example.com");
        parameters.put("key", "k-anna-7f3a");
        parameters.put("stat", "api");
        // The reply arrives asynchronously, so the loop below polls for it.
        vm.callBookingInformation(parameters);
        // Polls up to 200 times at 25 ms each, about 5 seconds, idling the main looper every round
        // so posted LiveData updates are delivered. If the limit passes, the method returns anyway
        // and the assertions then fail.
        for (int i = 0; i < 200 && vm.getServiceList().getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of each child of the layout, "|" between the texts of one child. */
    private static List<String> rows(ViewGroup layout) {
        // Each direct child becomes one row; substring(1) drops the '|' that texts puts before the
        // first text, so every child must contain at least one TextView.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.add(texts(layout.getChildAt(i)).substring(1));
        }
        return rows;
    }

    /**
     * Depth-first collection of every TextView's text, each prefixed with '|'. A TextView is not
     * searched further, and a view that is neither a TextView nor a ViewGroup adds nothing; a
     * child holding labels A and B yields "|A|B".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "|" + ((TextView) view).getText();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void orderReplyBecomesTheLists() throws Exception {
        // Reads the view model's lists directly, with no fragment attached.
        open(new Info());
        assertEquals(Arrays.asList("classic tbilisi and kazbegi", "Sightseeing", "MT-1001", "CNF-48213", "02 Nov, 2026", "Tbilisi, Georgia"),
                vm.getPrimaryInformation().getValue());
        assertEquals(Arrays.asList("Anna Smith", "John Smith"), vm.getGuestList().getValue());
        assertEquals(Arrays.asList("Old Town Boutique Hotel(3 nights)", "Kazbegi Mountain Lodge(2 nights)"), vm.getHotelList().getValue());
        assertEquals(Arrays.asList("Standard Double", "Mountain View Room"), vm.getRoomList().getValue());
        assertEquals(Arrays.asList("Bed and breakfast"), vm.getMealList().getValue());
        List<String> services = new ArrayList<>();
        for (ServiceData service : vm.getServiceList().getValue()) {
            services.add(service.getType() + ": " + service.getTitle());
        }
        assertEquals(Arrays.asList("Flight: A9 652 DME - TBS", "Transfer: group transfer to the hotel", "Flight: A9 651 TBS - DME",
                "Transfer: group transfer to the airport", "Excursion: Old Tbilisi walking tour", "Excursion: Gergeti Trinity Church"), services);
        List<String> travels = new ArrayList<>();
        for (Travel t : vm.getTravelList().getValue()) {
            // A null group is printed as "null"; in the expected lines, the air travels have no
            // group value, and the land transfers have "none" for both time and flight.
            travels.add(t.getType() + " " + t.getArrival() + " " + t.getGroup() + ": " + t.getFrom() + " / " + t.getTo() + " / " + t.getDateTime() + " / " + t.getFlightNumber());
        }
        assertEquals(Arrays.asList(
                "air true null: Tbilisi International Airport (TBS) / Moscow Domodedovo Airport (DME) / 17 May, 08:40 / A9 652",
                "air false null: Tbilisi International Airport (TBS) / Moscow Domodedovo Airport (DME) / 22 May, 19:20 / A9 651",
                "land true true: Tbilisi International Airport / Old Town Boutique Hotel / none / none",
                "land false true: Tbilisi International Airport / Kazbegi Mountain Lodge / none / none"), travels);
    }

    @Test
    public void servicesTabShowsTheFlightsTransfersAndServices() throws Exception {
        BookingServicesFragment services = new BookingServicesFragment();
        open(new Info(), services);
        // The empty placeholder must be hidden once services have arrived.
        assertEquals(View.GONE, services.flEmptyHolder.getVisibility());
        // Compares the whole layout, so both a missing row and a repeated row fail.
        assertEquals(SERVICE_ROWS, rows(services.mainServiceLayout));
    }

    /** The order arrives while the tab waits on the back stack; back on screen it shows each row once. */
    @Test
    public void servicesTabBackFromTheBackStackShowsEachRowOnce() throws Exception {
        BookingServicesFragment services = new BookingServicesFragment();
        Host host = host(new Info(), services);
        // Replacing the tab with a blank fragment and adding that to the back stack removes the
        // services tab's view while the fragment stays in the manager.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        // commit only schedules the transaction; this runs it before the request is sent.
        host.getSupportFragmentManager().executePendingTransactions();
        // The reply arrives while the services tab has no view.
        request();
        // Popping the back stack rebuilds the tab's view, which must then draw each row exactly
        // once.
        host.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SERVICE_ROWS, rows(services.mainServiceLayout));
    }

    @Test
    public void lookupKeepsTheEmailAndKeyOutOfTheLog() throws Exception {
        // Standard output is captured only while open runs; the finally block restores it even if
        // open throws.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes sure everything printed is in the buffer before it is read.
        System.setOut(new PrintStream(log, true));
        try {
            open(new Info());
        } finally {
            System.setOut(out);
        }
        // The whole log is the failure message, so a failing run shows what was printed.
        assertFalse(log.toString(), log.toString().contains("anna@example.com") || log.toString().contains("k-anna-7f3a"));
    }

    /**
     * In a zone whose summer time starts at midnight on 18 May, the first hotel's stay (17 to 20 May
     * 2027) lasts 71 hours and is still three nights.
     */
    @Test
    public void nightsCountWholeDaysOverASpringClockChange() throws Exception {
        // Saved so the finally block can restore the JVM-wide default for later tests.
        TimeZone zone = TimeZone.getDefault();
        // A fixed offset of four hours plus one hour of summer time. A stay that spans the switch
        // is one hour short of whole days, so 71 hours divided by 24 and truncated would give 2,
        // while counting calendar days gives 3.
        TimeZone.setDefault(new SimpleTimeZone(4 * 3600000, "GMT+04:00 summer time from 18 May", Calendar.MAY, 18, 0, 0,
                Calendar.OCTOBER, 31, 0, 0));
        try {
            open(new Info());
            assertEquals(Arrays.asList("Old Town Boutique Hotel(3 nights)", "Kazbegi Mountain Lodge(2 nights)"), vm.getHotelList().getValue());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void infoAndAccommodationTabsShowTheBooking() throws Exception {
        Info info = new Info();
        // The price and currency form the payment summary row, and the dates and night count form
        // the Dates row; the other rows come from the reply.
        info.setPrice("840");
        info.setCurrency("USD");
        info.setFromDate("2027-05-17");
        info.setToDate("2027-05-22");
        info.setNoOfNights("5");
        BookingInfoFragment infoTab = new BookingInfoFragment();
        BookingAccommodationFragment accommodationTab = new BookingAccommodationFragment();
        // Both tabs are attached to the same container before the request.
        open(info, infoTab, accommodationTab);
        // The parent of the payment summary view is the layout whose children are the label and
        // value rows; list values are joined with newlines.
        assertEquals(Arrays.asList("Dates|17 May - 22 May, 2027 / 5 nights", "Location|Tbilisi, Georgia", "Confirmation number|CNF-48213",
                "Guests|Anna Smith\nJohn Smith", "Hotels|Old Town Boutique Hotel(3 nights)\nKazbegi Mountain Lodge(2 nights)",
                "Rooms|Standard Double\nMountain View Room", "Meals|Bed and breakfast", "Payment summary|840 USD"),
                rows((ViewGroup) infoTab.paymentSummary.getParent()));
        // The accommodation tab's empty placeholder must be hidden once hotels are present.
        assertEquals(View.GONE, accommodationTab.flEmptyHolder.getVisibility());
        // Each hotel is paired with the room at the same position, and the meals row comes last.
        assertEquals(Arrays.asList("Old Town Boutique Hotel(3 nights)|Standard Double", "Kazbegi Mountain Lodge(2 nights)|Mountain View Room",
                "Meals|Bed and breakfast"), rows(accommodationTab.mainContainerLayout));
    }
}
