/*
 * Runs the tour booking path end to end under Robolectric against a local BackendServer, which a
 * JUnit rule starts before each test and stops after it. A search screen is built from
 * SearchParams, its first row's Intent opens TourDetails, Book now opens BookingDetails, and Book
 * opens BookingInfo. Each screen loads its data off the main thread, so the helpers poll with
 * waitFor until a loaded view appears or a loader hides. Text checks go through texts(), which
 * joins visible TextViews with "|". Some tests stop the server early, or swap RxJava's main-thread
 * scheduler or error handler and reset it in finally.
 */
package travel.mik.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.bookingdetails.BookingDetails;
import travel.mik.www.bookinginfo.BookingInfo;
import travel.mik.www.mybookings.MyBookingsActivity;
import travel.mik.www.parameters.Accommodation;
import travel.mik.www.parameters.Child;
import travel.mik.www.parameters.SearchParams;
import travel.mik.www.toursmodule.TourDetails;
import travel.mik.www.toursmodule.TourSearchResult;

/**
 * A tour row of the search results, its details, the booking form and the confirmation, against
 * the backend stand-in; two adults and a child born 2019-04-02 travel.
 */
@RunWith(RobolectricTestRunner.class)
public class TourBookingTest {

    /**
     * The server is stopped in finally, so a failing test still frees the port for the next test.
     * The server is kept in a field so that tests can stop it early.
     */
    @Rule
    public final TestRule backend = (test, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
            try {
                test.evaluate();
            } finally {
                server.stop();
            }
        }
    };

    /**
     * Polls up to 400 times, 25 ms apart, which is about ten seconds. Each round idles the main
     * looper so replies posted from other threads get delivered. It returns quietly when time runs
     * out, leaving the next assertion to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the visible TextViews in the view, "|" before each. */
    private static String texts(View view) {
        // A TextView adds its own text, even an empty one as a bare "|". A ViewGroup then adds its
        // children in child order.
        String texts = view instanceof TextView ? "|" + ((TextView) view).getText() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        // Visibility is checked after the walk, so a hidden view drops its whole subtree.
        // INVISIBLE counts as hidden just as GONE does.
        return view.getVisibility() == View.VISIBLE ? texts : "";
    }

    /**
     * For example, an empty order number, an empty confirmation id and a status of BOOKING FAILED
     * join to "|||BOOKING FAILED".
     */
    private static String texts(Activity activity, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts(activity.findViewById(id)));
        }
        return texts.toString();
    }

    /**
     * Lists the adapter's items in List form, such as "[TBS, DME, SVO]". An empty adapter gives
     * "[]".
     */
    private static String items(View spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < ((Spinner) spinner).getCount(); i++) {
            items.add(((Spinner) spinner).getItemAtPosition(i));
        }
        return items.toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Searches the country on one check-in date, taps the one row and returns the TourDetails Intent it starts. */
    private static Intent detailsIntent(String countryId, String country, String date) throws InterruptedException {
        // The one date serves as both bounds. The search allows 1 to 10 nights and holds one room
        // with two adults and a child without an extra bed, which is why guestCount is "3".
        SearchParams search = new SearchParams();
        search.setCountryId(countryId);
        search.setNightsFrom("1");
        search.setNightsTo("10");
        search.setDateFrom(date);
        search.setDateTo(date);
        Child child = new Child();
        child.setDob("2019-04-02");
        child.setIsExtraBed(false);
        Accommodation room = new Accommodation();
        room.setAdults("2");
        room.setChildren(Collections.singletonList(child));
        search.setAccommodations(Collections.singletonList(room));
        // The same child goes in twice: inside the search parameters, and as Gson JSON under
        // childlist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourSearchResult.class).putExtra("searchParameter", search)
                .putExtra("guestCount", "3").putExtra("destination", country).putExtra("datapacket", "{}")
                .putExtra("childlist", new Gson().toJson(Collections.singletonList(child)));
        TourSearchResult results = Robolectric.buildActivity(TourSearchResult.class, intent).setup().get();
        RecyclerView rows = results.findViewById(R.id.rvTourSearchResult);
        // The search reply arrives asynchronously, so the first row is awaited before the tap.
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // Robolectric records the started Intent instead of launching the screen. It is null when
        // the tap started nothing.
        return shadowOf(results).getNextStartedActivity();
    }

    /** TourDetails with its package loaded. */
    private static TourDetails details(String countryId, String country, String date) throws InterruptedException {
        TourDetails details = Robolectric.buildActivity(TourDetails.class, detailsIntent(countryId, country, date)).setup().get();
        // textView31 carries the package title, so text in it marks the details reply as shown.
        waitFor(() -> ((TextView) details.findViewById(R.id.textView31)).length() > 0);
        return details;
    }

    /** Book now, then the form once its staff list is there. */
    private static BookingDetails form(TourDetails details) throws InterruptedException {
        details.findViewById(R.id.tvBookNow).performClick();
        BookingDetails form = Robolectric.buildActivity(BookingDetails.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // flLoader covers the form while its staff list loads, so its going GONE means the
        // spinners are filled.
        waitFor(() -> visibility(form, R.id.flLoader) == View.GONE);
        return form;
    }

    /** Fills each guest section with a first name and "Smith" and picks the gender at the given spinner position. */
    private static void guests(BookingDetails form, String[] firstNames, int... genders) {
        // There must be at least as many guest sections as names, and one gender index per name.
        // Index 0 is the "----" entry. With NAMES, the indexes 1, 2, 1 give MR, MRS and then MSTR
        // for the child.
        ViewGroup sections = form.findViewById(R.id.llGuestSection);
        for (int i = 0; i < firstNames.length; i++) {
            ((EditText) sections.getChildAt(i).findViewById(R.id.etFirstName1)).setText(firstNames[i]);
            ((EditText) sections.getChildAt(i).findViewById(R.id.etSecondName1)).setText("Smith");
            ((Spinner) sections.getChildAt(i).findViewById(R.id.spGender1)).setSelection(genders[i]);
        }
    }

    /**
     * There are three names, matching the two adults and the child of the search.
     */
    private static final String[] NAMES = {"John", "Jane", "Tom"};

    /** Book, then the confirmation once the booking's reply is there. */
    private static BookingInfo book(BookingDetails form) throws InterruptedException {
        form.findViewById(R.id.btBook).performClick();
        BookingInfo info = Robolectric.buildActivity(BookingInfo.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // BookingInfo sends the booking itself, and its loader hides once the reply or the failure
        // has been handled.
        waitFor(() -> visibility(info, R.id.ldBookingInfo) == View.GONE);
        return info;
    }

    private static void signIn() {
        // commit() writes the stored key, email and name at once, so the next screen built reads
        // them as the signed-in user.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("apikey", "k-anna-7f3a").putString("email", "anna@example.com").putString("name", "Anna Smith").commit();
    }

    private static void tapDrawerItem(Activity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // The idle lets the item's action finish, such as starting a screen or changing the
        // header, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsShowThePackage() throws Exception {
        TourDetails details = details("1", "Georgia", "2027-05-17");
        // The dates come out as day and month, five nights apart. The price 1100 in USD shows as
        // "$1,100".
        assertEquals("|Classic Tbilisi And Kazbegi|Tbilisi, Georgia|CHECK-IN|17 May|CHECK-OUT|22 May|GUESTS|3|$1,100",
                texts(details, R.id.textView31, R.id.textView30, R.id.cvSubMenu, R.id.btPrice));
        assertEquals(View.VISIBLE, visibility(details, R.id.llTopContainer));
        TextView description = details.findViewById(R.id.tvDescription);
        assertTrue(description.getText().toString().startsWith("Old Tbilisi, the Georgian Military Road"));
        details.findViewById(R.id.tvReadMore).performClick();
        // Read more lifts the description's line cap, and Read less sets it back to five.
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        details.findViewById(R.id.tvReadLess).performClick();
        assertEquals(5, description.getMaxLines());
        assertEquals("|Flights, transfers, hotels with breakfast and guided excursions\n \u25aa Medical insurance\n \u25aa Local SIM card\n"
                + " \u25aa Old Tbilisi walking tour\n \u25aa Gergeti Trinity Church\n \u25aa Transfer", texts(details, R.id.tvIncludeInTourDescription));
        assertEquals("|Old Town Boutique Hotel|Tbilisi, Georgia|Standard Double|Kazbegi Mountain Lodge|Stepantsminda, Georgia|Mountain View Room",
                texts(details, R.id.llAccommodationContainer));
        // The flight and transfer cards are read only after eight seconds of looper time, so any
        // delayed work on the screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("|DME|Moscow Domodedovo Airport|TBS|Tbilisi International Airport|08:40|A9 652"
                + "|TBS|Tbilisi International Airport|DME|Moscow Domodedovo Airport|19:20|A9 651", texts(details, R.id.cvArrivalJourney, R.id.cvLeavingJourney));
        assertEquals("|1 transfer|Tbilisi International Airport|Tbs|Hotel|2 transfer|Airport|Tbilisi International Airport|Tbs",
                texts(details, R.id.llAirportTransfersMainContainer));
        View plan = details.findViewById(R.id.llContentSpace);
        assertTrue(texts(plan).startsWith("|1|Arrival in Tbilisi, transfer to the hotel, evening walk.|2|Old Tbilisi"));
        assertTrue(texts(plan).endsWith("|5|Return to Tbilisi and flight home."));
        details.findViewById(R.id.llTourPlanReadMore).performClick();
        // The plan is cut to the llcontentview_height dimension until Read more switches it to
        // WRAP_CONTENT. Read less restores the dimension read from resources, so a change to that
        // dimension keeps this check in step.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, plan.getLayoutParams().height);
        details.findViewById(R.id.llTourPlanReadLess).performClick();
        assertEquals(details.getResources().getDimensionPixelSize(R.dimen.llcontentview_height), plan.getLayoutParams().height);
    }

    /** The first hotel of this package has one image only, and its main image still shows. */
    @Test
    public void mainImageShowsForAHotelWithOneImage() throws Exception {
        assertEquals(View.VISIBLE, visibility(details("2", "Armenia", "2027-05-10"), R.id.llTopContainer));
    }

    /** The second hotel of the same package has no image at all. */
    @Test
    public void aHotelWithoutAnImageKeepsItsStayAndTheOthers() throws Exception {
        // before the mend, the missing image ended the stays' loop, and no hotel was listed
        assertEquals("|Ararat View Hotel|Yerevan, Armenia|Deluxe Double|Lake Sevan Inn|Sevan, Armenia|Lakeside Room",
                texts(details("2", "Armenia", "2027-05-10"), R.id.llAccommodationContainer));
    }

    /** This package's plan has two days; debug prints once made a plan need three. */
    @Test
    public void twoDayPlanIsBuilt() throws Exception {
        TourDetails details = details("2", "Armenia", "2027-05-21");
        // On this date the package's plan has exactly two days, so llContentSpace must hold only
        // those two numbered entries.
        assertEquals("|1|Arrival, transfer to Dilijan, evening tasting.|2|Haghartsin monastery, a second tasting and the flight home.",
                texts(details, R.id.llContentSpace));
    }

    @Test
    public void bookNowOpensTheFormWithThePackage() throws Exception {
        TourDetails details = details("1", "Georgia", "2027-05-17");
        details.findViewById(R.id.tvBookNow).performClick();
        Intent form = shadowOf(details).getNextStartedActivity();
        // The target screen is checked by the component's class name.
        assertEquals(BookingDetails.class.getName(), form.getComponent().getClassName());
        // The extras are gathered in a fixed key order into one string, so a single assertion
        // shows every difference. A missing key prints as null.
        StringBuilder extras = new StringBuilder();
        for (String key : new String[] {"maintitle", "checkindate", "checkoutdate", "days", "guest", "price", "currency", "portdetails",
                "childlist", "countryid", "extrapacket"}) {
            extras.append(key).append("=").append(form.getExtras().get(key)).append("\n");
        }
        // days is the nights between check-in and check-out, guest is the search's guestCount, and
        // childlist is the JSON the search got. extrapacket carries the destination and each hotel
        // with its room type.
        assertEquals("maintitle=Classic Tbilisi And Kazbegi\ncheckindate=2027-05-17\ncheckoutdate=2027-05-22\ndays=5\nguest=3\nprice=1100\n"
                + "currency=USD\nportdetails=[{\"id\":\"1\",\"code\":\"TBS\"},{\"id\":\"10\",\"code\":\"DME\"},{\"id\":\"11\",\"code\":\"SVO\"}]\n"
                + "childlist=[{\"is_extra_bed\":false,\"dob\":\"2019-04-02\"}]\ncountryid=1\nextrapacket={\"destination\":\"Tbilisi, Georgia\","
                + "\"hotelname\":[{\"name\":\"Old Town Boutique Hotel\",\"type\":\"Standard Double\"},{\"name\":\"Kazbegi Mountain Lodge\","
                + "\"type\":\"Mountain View Room\"}]}\n", extras.toString());
        // The details Intent's packet extra is passed on to the form unchanged.
        assertEquals(details.getIntent().getStringExtra("packet"), form.getStringExtra("packet"));
    }

    @Test
    public void formShowsThePackagePortsManagersAndGuests() throws Exception {
        TourDetails details = details("1", "Georgia", "2027-05-17");
        details.findViewById(R.id.tvBookNow).performClick();
        // Only create() runs here, so the form can be seen before its staff list loads. The loader
        // shows, and the window ignores touches.
        ActivityController<BookingDetails> controller = Robolectric.buildActivity(BookingDetails.class, shadowOf(details).getNextStartedActivity()).create();
        BookingDetails form = controller.get();
        assertEquals(View.VISIBLE, visibility(form, R.id.flLoader));
        assertTrue((form.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        // This runs the rest of what setup() would do. Once the loader hides, FLAG_NOT_TOUCHABLE
        // must be cleared.
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> visibility(form, R.id.flLoader) == View.GONE);
        assertEquals(0, form.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals("|Classic Tbilisi And Kazbegi|17 May - 22 May, 5 nights|3 guests|BOOK FOR $1,100",
                texts(form, R.id.cvBookingDetailsSubHeader, R.id.btBook));
        // Both port spinners list the portdetails codes in that extra's order. The manager spinner
        // lists the two staff names the server returns.
        assertEquals("[TBS, DME, SVO][TBS, DME, SVO][Nino Beridze, Giorgi Kapanadze]", items(form.findViewById(R.id.spDeparturePort))
                + items(form.findViewById(R.id.spArrivalPort)) + items(form.findViewById(R.id.spBookingManager)));
        ViewGroup sections = form.findViewById(R.id.llGuestSection);
        List<String> guests = new ArrayList<>();
        for (int i = 0; i < sections.getChildCount(); i++) {
            View section = sections.getChildAt(i);
            guests.add(((TextView) section.findViewById(R.id.tvGuestTitle1)).getText() + " " + items(section.findViewById(R.id.spGender1))
                    + " " + items(section.findViewById(R.id.spAge1)));
        }
        // Adult sections offer MR and MRS and the child's section offers MSTR and MISS, each after
        // "----". Only the child's age spinner has an entry: its birth date as day.month.year.
        assertEquals("[GUEST 1 [----, MR, MRS] [], GUEST 2 [----, MR, MRS] [], GUEST 3 [----, MSTR, MISS] [02.04.2019]]", guests.toString());
    }

    @Test
    public void bookStopsAtABadNameAMissingGenderOrABadEmail() throws Exception {
        BookingDetails form = form(details("1", "Georgia", "2027-05-17"));
        EditText secondFirstName = ((ViewGroup) form.findViewById(R.id.llGuestSection)).getChildAt(1).findViewById(R.id.etFirstName1);
        // The second first name holds a digit, and the third gender stays at the "----" entry for
        // the next step.
        guests(form, new String[] {"John", "J4ne", "Tom"}, 1, 2, 0);
        form.findViewById(R.id.btBook).performClick();
        // Validation stops at the first failure. Here that is the error set on the bad name's
        // field.
        assertEquals("Please enter a valid first name.", String.valueOf(secondFirstName.getError()));
        secondFirstName.setText("Jane");
        form.findViewById(R.id.btBook).performClick();
        // Once the names pass, the "----" gender is the next failure and is shown as a toast.
        assertEquals("Please select gender.", ShadowToast.getTextOfLatestToast());
        guests(form, NAMES, 1, 2, 1);
        ((EditText) form.findViewById(R.id.etEmail)).setText("john@example");
        // With every gender set, the email typed in is the only failure left.
        form.findViewById(R.id.btBook).performClick();
        assertEquals("Please enter a valid email.", String.valueOf(((EditText) form.findViewById(R.id.etEmail)).getError()));
        // None of the three taps started BookingInfo.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Names with a space or a hyphen pass; the check goes on to the gender. */
    @Test
    public void namesWithASpaceOrAHyphenPass() throws Exception {
        BookingDetails form = form(details("1", "Georgia", "2027-05-17"));
        ViewGroup sections = form.findViewById(R.id.llGuestSection);
        ((EditText) sections.getChildAt(0).findViewById(R.id.etFirstName1)).setText("Mary Ann");
        ((EditText) sections.getChildAt(0).findViewById(R.id.etSecondName1)).setText("Jean-Luc");
        form.findViewById(R.id.btBook).performClick();
        // Neither name field gets an error. The gender toast shows the check went past both names.
        assertNull(((EditText) sections.getChildAt(0).findViewById(R.id.etFirstName1)).getError());
        assertNull(((EditText) sections.getChildAt(0).findViewById(R.id.etSecondName1)).getError());
        assertEquals("Please select gender.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingIsConfirmedAndListedInTheOrders() throws Exception {
        // Signing in gives the booking the stored key and email, which the orders request below
        // also uses.
        signIn();
        BookingDetails form = form(details("1", "Georgia", "2027-05-17"));
        guests(form, NAMES, 1, 2, 1);
        ((Spinner) form.findViewById(R.id.spBookingManager)).setSelection(1);
        BookingInfo info = book(form);
        String confirmation = ((TextView) info.findViewById(R.id.tvConfIdValue)).getText().toString();
        // The confirmation id is matched by pattern: CNF- followed by five digits.
        assertTrue(confirmation.matches("CNF-\\d{5}"));
        assertEquals("|MT-1004|BOOKING CONFIRMED|17 May - 22 May, 2027/ 5 nights|\u25aa Old Town Boutique Hotel (Standard Double)\n"
                        + "\u25aa Kazbegi Mountain Lodge (Mountain View Room)\n|Classic Tbilisi And Kazbegi|Tbilisi, Georgia|Mr. John Smith +3|$1,100",
                texts(info, R.id.tvOrderNumber, R.id.tvBookingStatus, R.id.tvDates, R.id.tvHotel, R.id.tvTour, R.id.tvDestination, R.id.tvGuests,
                        R.id.tvTotalCost));
        // The payment deadline is matched by pattern: a two-digit day, a three-letter month and a
        // four-digit year.
        assertTrue(((TextView) info.findViewById(R.id.textView37)).getText().toString().matches("Payment must be made no later than \\d\\d \\w{3}, \\d{4} or it will be canceled"));
        Map<String, String> user = new HashMap<>();
        user.put("api-key", "k-anna-7f3a");
        user.put("email", "anna@example.com");
        // Reads the stored user's orders through the app's own API service, blocking for the first
        // reply. The third entry is compared up to its order_date field.
        JsonElement orders = ApiHelper.getInstance(info).getService(CountryService.class).getMyBookingDetails(user).blockingFirst();
        assertEquals("{\"id\":\"4\",\"title\":\"classic tbilisi and kazbegi\",\"order_n\":\"MT-1004\",\"nights\":\"5\",\"date_from\":\"2027-05-17\","
                + "\"date_to\":\"2027-05-22\"", orders.getAsJsonArray().get(2).toString().split(",\"order_date")[0]);
    }

    @Test
    public void bookingBeforeThePackageArrivesIsRejected() throws Exception {
        // Only create() runs, so the details screen has not shown its package when Book now is
        // tapped. The booking built from it must come back as failed.
        TourDetails details = Robolectric.buildActivity(TourDetails.class, detailsIntent("1", "Georgia", "2027-05-17")).create().get();
        BookingDetails form = form(details);
        guests(form, NAMES, 1, 2, 1);
        ((EditText) form.findViewById(R.id.etEmail)).setText("john@example.com");
        BookingInfo info = book(form);
        assertEquals("|||BOOKING FAILED", texts(info, R.id.tvOrderNumber, R.id.tvConfIdValue, R.id.tvBookingStatus));
    }

    @Test
    public void drawersFollowTheSignedInUser() throws Exception {
        signIn();
        BookingDetails form = form(details("1", "Georgia", "2027-05-17"));
        View header = ((NavigationView) form.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header ends in "|" because one of its TextViews is empty. The form's email field is
        // filled from the stored user.
        assertEquals("|Anna Smith|anna@example.com|", texts(header));
        assertEquals("anna@example.com", ((EditText) form.findViewById(R.id.etEmail)).getText().toString());
        tapDrawerItem(form, R.id.nav_c1);
        assertEquals(MyBookingsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        guests(form, NAMES, 1, 2, 1);
        BookingInfo info = book(form);
        NavigationView nav = info.findViewById(R.id.nav_view);
        assertEquals("|Anna Smith|anna@example.com|Logout", texts(nav.getHeaderView(0)) + nav.getMenu().findItem(R.id.nav_c5).getTitle());
        tapDrawerItem(info, R.id.nav_c5);
        // The nav_c5 item reads Logout while signed in. Tapping it switches the header and the
        // item to the guest state, and tapping it again opens LoginActivity.
        assertEquals("|GUEST|Hello, guest!|Login", texts(nav.getHeaderView(0)) + nav.getMenu().findItem(R.id.nav_c5).getTitle());
        tapDrawerItem(info, R.id.nav_c5);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    // The booking form and the confirmation when a request fails, when no manager is listed, and
    // when the screen is left before its reply.

    /** The backend stand-in the rule started for this test. */
    private BackendServer server;

    /** The booking form's Intent for the Georgian package of 17 May 2027. */
    private static Intent formIntent() throws InterruptedException {
        // This follows the same path as form() up to Book now, but returns the Intent, so a test
        // can change its extras or stop the server before the form is built.
        TourDetails details = details("1", "Georgia", "2027-05-17");
        details.findViewById(R.id.tvBookNow).performClick();
        return shadowOf(details).getNextStartedActivity();
    }

    private static void fill(BookingDetails form) {
        // The genders give MR, MRS and MSTR, and an email is typed in by hand because these tests
        // do not sign in.
        guests(form, NAMES, 1, 2, 1);
        ((EditText) form.findViewById(R.id.etEmail)).setText("john@example.com");
    }

    /** Opens the screen and leaves it at once, then lets its request's reply come in. */
    private static void assertLeftScreenGetsNoReply(ActivityController<?> controller) throws InterruptedException {
        // Errors that reach RxJava's global handler are collected here instead of thrown.
        List<Throwable> errors = new ArrayList<>();
        // an error that reaches RxJava's handler ends the app on a device
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // The screen runs through destroy at once, so its request can only return afterwards.
            // About one second of sleeping and idling then gives that reply time to come in.
            controller.create().start().postCreate(null).resume().pause().stop().destroy();
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Clearing the handler in finally keeps this test's handler out of later tests. The
            // check passes only when nothing reached the handler.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void formWhoseManagersFailToLoadCanBeFilledIn() throws Exception {
        Intent intent = formIntent();
        // Stopping the server after taking the Intent makes the form's manager request fail. The
        // loader must still hide, and the window must accept touches again.
        server.stop();
        BookingDetails form = Robolectric.buildActivity(BookingDetails.class, intent).setup().get();
        waitFor(() -> visibility(form, R.id.flLoader) == View.GONE);
        assertEquals(View.GONE, visibility(form, R.id.flLoader));
        assertEquals(0, form.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** The stand-in lists no booking manager for country 9; Book sends "none", as for an empty port list. */
    @Test
    public void bookWithNoManagerListedSendsNone() throws Exception {
        BookingDetails form = Robolectric.buildActivity(BookingDetails.class, formIntent().putExtra("countryid", "9")).setup().get();
        waitFor(() -> visibility(form, R.id.flLoader) == View.GONE);
        fill(form);
        form.findViewById(R.id.btBook).performClick();
        // The staff id is read from the booking carried in the BookingInfo Intent, before that
        // screen is built.
        Intent confirmation = shadowOf(form).getNextStartedActivity();
        assertEquals("none", ((travel.mik.www.parameters.bookingparameters.Booking) confirmation.getSerializableExtra("bookingdetails")).getStaffid());
    }

    @Test
    public void bookingThatCannotBeSentSaysItFailed() throws Exception {
        BookingDetails form = form(details("1", "Georgia", "2027-05-17"));
        fill(form);
        // The form has already loaded, so only the booking request fails. BookingInfo must then
        // hide its loader and show BOOKING FAILED with empty order and confirmation fields.
        server.stop();
        BookingInfo info = book(form);
        assertEquals(View.GONE, visibility(info, R.id.ldBookingInfo));
        assertEquals("|||BOOKING FAILED", texts(info, R.id.tvOrderNumber, R.id.tvConfIdValue, R.id.tvBookingStatus));
    }

    @Test
    public void formLeftBeforeItsManagersArriveGetsNoReply() throws Exception {
        assertLeftScreenGetsNoReply(Robolectric.buildActivity(BookingDetails.class, formIntent()));
    }

    @Test
    public void confirmationLeftBeforeItsReplyGetsNone() throws Exception {
        BookingDetails form = form(details("1", "Georgia", "2027-05-17"));
        fill(form);
        // Book is tapped so that the BookingInfo Intent carries a complete booking.
        form.findViewById(R.id.btBook).performClick();
        assertLeftScreenGetsNoReply(Robolectric.buildActivity(BookingInfo.class, shadowOf(form).getNextStartedActivity()));
    }

    // Tour details: a reply after leaving, and replies with an empty flight time or day description.

    @Test
    public void aDetailsReplyAfterLeavingIsNotHandled() throws Exception {
        Intent intent = detailsIntent("1", "Georgia", "2027-05-17");
        // The TestScheduler replaces the main-thread scheduler, so RxAndroid main-thread work runs
        // only when triggerActions is called.
        io.reactivex.schedulers.TestScheduler mainThread = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> mainThread);
        try {
            // the details' reply is handed to the main thread only after the screen is left
            Robolectric.buildActivity(TourDetails.class, intent).setup().pause().stop().destroy();
            String tag = TourDetails.class.getName();
            // Triggers for up to about three seconds, or until anything is logged under
            // TourDetails' class name. No log line may appear at all.
            for (int i = 0; i < 120 && org.robolectric.shadows.ShadowLog.getLogsForTag(tag).isEmpty(); i++) {
                Thread.sleep(25);
                mainThread.triggerActions();
            }
            // before the mend, the reply reached the left screen and failed on its unbound views
            assertEquals(0, org.robolectric.shadows.ShadowLog.getLogsForTag(tag).size());
        } finally {
            // The reset in finally puts back the default main-thread scheduler for later tests.
            io.reactivex.android.plugins.RxAndroidPlugins.reset();
        }
    }

    @Test
    public void aReplyAfterTenSecondsStillShowsTheFlightsAndThePlan() throws Exception {
        Intent intent = detailsIntent("1", "Georgia", "2027-05-17");
        io.reactivex.schedulers.TestScheduler mainThread = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> mainThread);
        try {
            TourDetails details = Robolectric.buildActivity(TourDetails.class, intent).setup().get();
            // The looper clock moves ten seconds before any reply reaches the main thread. Only
            // then is the scheduler triggered, until the title shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            waitFor(() -> {
                mainThread.triggerActions();
                return ((TextView) details.findViewById(R.id.textView31)).length() > 0;
            });
            // before the mend, both sections were decided on a timer, hidden as empty, and stayed hidden
            assertEquals(View.VISIBLE, visibility(details, R.id.clFlightDetails));
            assertEquals(View.VISIBLE, visibility(details, R.id.cvArrivalJourney));
            assertEquals(View.VISIBLE, visibility(details, R.id.cvTourPlan));
        } finally {
            io.reactivex.android.plugins.RxAndroidPlugins.reset();
        }
    }

    /** The Yerevan weekend's flights have no times yet. */
    @Test
    public void flightsWithoutATimeLeaveTheRestOfTheDetails() throws Exception {
        // On this date the package's flights have no times. The hotel and the two-day plan must
        // still appear.
        TourDetails details = details("2", "Armenia", "2027-11-05");
        // before the mend, the empty arrival time ended the reading of the reply before the hotels and the plan
        assertEquals("|Ararat View Hotel|Yerevan, Armenia|Deluxe Double", texts(details, R.id.llAccommodationContainer));
        assertEquals("|1|Arrival in Yerevan, evening on Republic Square.|2|Free day, then the flight home.",
                texts(details, R.id.llContentSpace));
    }

    /** The Sevan break's second day has no description in either language. */
    @Test
    public void aDayWithoutADescriptionIsLeftOutOfThePlan() throws Exception {
        // The expected plan holds only described days, numbered 1 and 2.
        TourDetails details = details("2", "Armenia", "2027-11-19");
        // before the mend, the day's missing entry ended the reading of the reply, and no plan was built
        assertEquals("|1|Arrival, transfer to Lake Sevan.|2|Sevanavank monastery, then the flight home.",
                texts(details, R.id.llContentSpace));
    }

    /** The stopover's only day has no description, so there is no plan to show. */
    @Test
    public void aPlanWithoutAnyDescribedDayIsHidden() throws Exception {
        // before the mend, the empty plan failed its all-same check and stayed shown with Read more
        assertEquals(View.GONE, visibility(details("2", "Armenia", "2027-12-03"), R.id.cvTourPlan));
    }
}
