/*
 * Collects the guest titles, names and contact email for one tour package, then passes a filled
 * Booking to BookingInfo. onCreate reads the package details passed in by the caller and builds
 * the port spinners from the port JSON. It also inflates one guest section per adult and per
 * listed child, then starts GetStaffList, whose callbacks fill the booking-manager spinner and
 * re-enable touches. When Book is pressed, collectGuestDetails turns the sections into Tourist
 * objects, and the click handler continues only if every guest passed and the email matches. The
 * navigation drawer, with its scaling slide effect, and onResume keep the header, the login item
 * and the email field in step with the stored email.
 */
package travel.mik.www.bookingdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.LoginActivity;
import travel.mik.www.R;
import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.bookinginfo.BookingInfo;
import travel.mik.www.mybookings.MyBookingsActivity;
import travel.mik.www.parameters.StaffParameter;
import travel.mik.www.parameters.bookingparameters.Accommodation;
import travel.mik.www.parameters.bookingparameters.Booking;
import travel.mik.www.parameters.bookingparameters.Tourist;
import travel.mik.www.repository.model.BookingArrivalPort;
import travel.mik.www.repository.model.BookingDeparturePort;
import travel.mik.www.repository.model.BookingDetailsGender;
import travel.mik.www.repository.model.BookingManager;
import travel.mik.www.rx2callback.RxJava2ApiCallHelper;
import travel.mik.www.rx2callback.RxJava2ApiCallback;
import travel.mik.www.utils.sharedpreference.LiveSharedPreferences;

/**
 * Needs the launching intent to carry string extras: guest as a whole number, childlist as either
 * "none" or a JSON array whose entries give dob and is_extra_bed, and portdetails as a JSON array
 * whose entries give code and id. Currency is only compared with "USD".
 */
public class BookingDetails extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Unbinder binder;
    private static final String TAG = "BookingDetails";
    @BindView(R.id.tvPackageTitle)
    TextView tvPackageTitle;
    @BindView(R.id.tvPackageDateDetails)
    TextView tvPackageDateDetails;
    @BindView(R.id.btGuestCount)
    Button btGuestCount;
    @BindView(R.id.cvBookingDetailsSubHeader)
    CardView cvBookingDetailsSubHeader;
    @BindView(R.id.btBook)
    Button btBook;
    Button btClick;
    @BindView(R.id.spBookingManager)
    Spinner spBookingManager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tvFlightDetails)
    TextView tvFlightDetails;
    @BindView(R.id.tvLblArrivalPort)
    TextView tvLblArrivalPort;
    @BindView(R.id.tvLblDeparturePort)
    TextView tvLblDeparturePort;
    /**
     * Shared by initializeGenderSpinner and every adult gender spinner. Each call to
     * initializeAdultGenderSpinner clears and refills this one list, so all adult adapters end up
     * backed by the same three entries.
     */
    ArrayList<BookingDetailsGender> genderList = new ArrayList<>();
    /**
     * Filled only by the GetStaffList success callback, in response order, so a spinner position
     * maps straight to an index here. It stays empty if the call fails.
     */
    ArrayList<BookingManager> bookingmanagerList = new ArrayList<>();
    /**
     * Backs every child gender spinner and, like genderList, is cleared and refilled for each
     * child section, with MSTR and MISS as the titles.
     */
    ArrayList<BookingDetailsGender> childGenderList = new ArrayList<>();
    /**
     * Both port lists hold the same code and id pairs from portList and back the arrival and
     * departure spinners. The Book handler reads the id at each spinner's selected position.
     */
    ArrayList<BookingArrivalPort> arrivalportList = new ArrayList<>();
    ArrayList<BookingDeparturePort> departureportList = new ArrayList<>();
    @BindView(R.id.flLoader)
    FrameLayout flLoader;
    @BindView(R.id.clBookingManager)
    ConstraintLayout clBookingManager;
    @BindView(R.id.ns_MainScrollView)
    NestedScrollView nsContainerScroll;
    @BindView(R.id.llGuestSection)
    LinearLayout llGuestSection;
    /**
     * Smallest scale the main content reaches when the drawer is fully open; onDrawerSlide scales
     * between 1 and this value.
     */
    private static final float END_SCALE = 0.7f;
    @BindView(R.id.etEmail)
    EditText etEmail;

    /**
     * Filled field by field in the Book handler and passed whole to BookingInfo; the same instance
     * is overwritten if Book is pressed again.
     */
    Booking bookingParameter = new Booking();
    /**
     * The only accommodation sent, with key 0 and the full tourist list from the form.
     */
    Accommodation accommodation = new Accommodation();
    /**
     * Request body for the staff-list call; onCreate gives it the api key and country id before
     * GetStaffList starts.
     */
    StaffParameter staffParameter = new StaffParameter();
    /**
     * Guest sections in screen order: all adult sections first, then one per child.
     * collectGuestDetails relies on this order to pair child sections with childArray entries.
     */
    List<View> guestViewCollection = new ArrayList<>();

    @BindView(R.id.ivDeparturePort)
    ImageView ivDeparturePort;
    @BindView(R.id.ivArrivalPort)
    ImageView ivArrivalPort;
    @BindView(R.id.ivEmail)
    ImageView ivEmail;
    @BindView(R.id.ivBookingManager)
    ImageView ivBookingManager;
    @BindView(R.id.ibUser)
    ImageView ivProfile;
    @BindView(R.id.tvEmailTitle)
    TextView tvEmailTitle;
    @BindView(R.id.tvBookingManager)
    TextView tvBookingManger;
    @BindView(R.id.cvArrivalAirportCover)
    CardView cvArrivalAirportCover;
    @BindView(R.id.spArrivalPort)
    Spinner spArrivalPort;
    @BindView(R.id.cvDepartureAirportCover)
    CardView cvDepartureAirportCover;
    @BindView(R.id.spDeparturePort)
    Spinner spDeparturePort;
    @BindView(R.id.toolbar2)
    Toolbar toolbar;

    TextView tvUserName;
    TextView tvUserEmailId;
    TextView tvLoginButton;
    /**
     * The navigation drawer's menu, used to read and set the Login or Logout title of nav_c5.
     */
    private Menu menu;
    /** The email onResume observes; the next onResume drops its observer first. */
    private LiveData<String> emailData;
    /**
     * Children chosen earlier, parsed from the childlist extra. It stays empty when that extra is
     * "none" or does not parse, and its length decides how many guest sections are child sections.
     */
    JSONArray childArray = new JSONArray();
    @BindView(R.id.textView)
    TextView mainToolbarTitle;

    String maintitle, checkindate, checkoutdate, days, guest, price;
    /**
     * passbookingdates holds the stay text sent to BookingInfo, built in onCreate with the year
     * shown on the check-out date only.
     */
    String currency, portdetails, datapacket, packet, extradata, packageid, countryid, passbookingdates;
    String childList;

    /**
     * Parsed from the portdetails extra; each entry feeds one arrival port and one departure port.
     */
    JSONArray portList;
    /**
     * Holds the staff-list subscription so onDestroy can dispose it and stop its callbacks from
     * reaching views after unbind.
     */
    private CompositeDisposable mStaffListCompositeDisposable;

    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details);
        // Plays the slide-in pair for this screen; finish plays the reverse pair through
        // onLeaveThisActivity.
        onStartNewActivity();
        // Must run after setContentView, since binding looks up the annotated views in the
        // inflated layout.
        binder = ButterKnife.bind(this);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        String email = sharedPrefs.getString("email", "");
        String apiKey = sharedPrefs.getString("apikey", "");
        System.out.println("printingvaluestack" + email);
        // The saved email is prefilled only when an api key is also stored, and logout clears that
        // key. onResume later sets the field from the email preference again.
        if (apiKey.length() > 0) {
            if (email.length() > 0) {
                etEmail.setText(email);
            }
        }

        etEmail.clearFocus();
        // Touches are blocked until the staff-list request ends. initializeBookingManagerSpinner
        // clears this flag, and it only runs from the staff-list callbacks. This keeps Book from
        // reading bookingmanagerList before it is filled.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            maintitle = bundle.getString("maintitle");
            checkindate = bundle.getString("checkindate");
            checkoutdate = bundle.getString("checkoutdate");
            System.out.println("checkoutprintingdate___" + checkoutdate);
            days = bundle.getString("days");
            guest = bundle.getString("guest");
            price = bundle.getString("price");
            currency = bundle.getString("currency");
            portdetails = bundle.getString("portdetails");

            try {
                // The port loop below needs this to parse; if it fails, portList stays null.
                portList = new JSONArray(portdetails);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            datapacket = bundle.getString("datapacket");
            packet = bundle.getString("packet");
            packageid = bundle.getString("packageid");
            extradata = bundle.getString("extrapacket");
            childList = bundle.getString("childlist");
            countryid = bundle.getString("countryid");
            // "none" marks a booking without children. childList is dereferenced here, so the
            // extra must be present.
            if (!childList.equals("none")) {
                try {
                    childArray = new JSONArray(childList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            System.out.println("wholechilddisplay" + childList);

            tvPackageTitle.setText(maintitle);
            // Shows the stay as check-in and check-out in "dd MMM" form, plus the night count.
            // Dates that do not parse as yyyy-MM-dd are shown as given.
            tvPackageDateDetails.setText(getDateInCustomFormat(checkindate) + " - " + getDateInCustomFormat(checkoutdate) + ", " + days + " nights");
            // Same stay text for BookingInfo, but the check-out part comes from
            // getCheckOutDateInCustomFormat, so it carries the year, and a slash comes before the
            // nights.
            passbookingdates=getDateInCustomFormat(checkindate)+" - "+getCheckOutDateInCustomFormat(checkoutdate)+"/ "+days+" nights";
            btGuestCount.setText(guest + " guests");
            // USD takes the first symbol of available_currencies_normal, and any other currency
            // code takes the second. The price goes through addThousandSeperator, so 1234567 shows
            // as 1,234,567 under a comma-grouping locale.
            if (currency.equals("USD")) {
                btBook.setText("BOOK FOR " + getResources().getStringArray(R.array.available_currencies_normal)[0] + addThousandSeperator(price));
            } else {
                btBook.setText("BOOK FOR " + getResources().getStringArray(R.array.available_currencies_normal)[1] + addThousandSeperator(price));
            }
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The staff list is requested with the stored api key, which may be empty, and the country
        // id from the extras.
        staffParameter.setApikey(preferences.getString("apikey", ""));
        staffParameter.setCountryid(countryid);

        BookingArrivalPort arrivalPort = new BookingArrivalPort();
        try {
            // Each port entry becomes two objects, one per list, so both spinners offer the same
            // ports in the same order. The name takes the port code, and the value takes the id
            // that the Book handler sends.
            for (int i = 0; i < portList.length(); i++) {
                 arrivalPort=new BookingArrivalPort();
                arrivalPort.setName(portList.getJSONObject(i).getString("code"));
                arrivalPort.setValue(portList.getJSONObject(i).getString("id"));
                arrivalportList.add(arrivalPort);

                BookingDeparturePort departurePort=new BookingDeparturePort();
                departurePort.setName(portList.getJSONObject(i).getString("code"));
                departurePort.setValue(portList.getJSONObject(i).getString("id"));
                departureportList.add(departurePort);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // setting up toolbar.
        setSupportActionBar(toolbar);
        // requireNonNull fails at once if setSupportActionBar did not install the toolbar as the
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

// setting up navigation drawer.
        settingUpNavigationDrawer();
        // Fills genderList before the guest sections are built; the adapter it makes is not
        // attached to any spinner.
        initializeGenderSpinner();

        // The adapters wrap these lists directly, so spinner positions line up with the list
        // indexes the Book handler reads.
        initializeArrivalPortSpinner(arrivalportList);
        initializeDeparturePortSpinner(departureportList);

        // The card around each port spinner forwards taps to it, so tapping anywhere on the card
        // opens the drop-down.
        cvDepartureAirportCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spDeparturePort.performClick();
            }
        });
        cvArrivalAirportCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spArrivalPort.performClick();
            }
        });


        //Dynamic Guest ui creation.
        initializeGuestDataEntryForm();

        btBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds only the tourists that passed validation, in section order.
                List<Tourist> guestList = new ArrayList<>();
                guestList.clear();
                guestList.addAll(collectGuestDetails());
                // collectGuestDetails stops at the first invalid section, so fewer tourists than
                // guests means an error is already shown and nothing else happens. There can be
                // more tourists than guests only when childArray is longer than guest; for
                // example, guest 1 with two children gives two sections. That case is also
                // ignored.
                if (guestList.size() >= Integer.valueOf(guest)) {
                    if (guestList.size() > Integer.valueOf(guest)) {
                        //do nothing
                    } else {
                        // The email is checked only after every guest passed. The error goes on
                        // the field, and the scroll view is moved to it.
                        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
                            etEmail.setError("Please enter a valid email.");
                            focusOnView(nsContainerScroll, etEmail);
                        } else {
                            //can proceed

                            accommodation.setKey(0);
                            accommodation.setTourists(guestList);
                            List<Accommodation> accommodations = new ArrayList<>();
                            accommodations.add(accommodation);


                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            String apiKey = preferences.getString("apikey", "");

                            bookingParameter.setApikey(apiKey);
                            bookingParameter.setEmail(etEmail.getText().toString().trim());
                            // Indexes the list by spinner position. That list is only filled by
                            // the staff-list callback, which is also what makes the window
                            // touchable. With no manager listed, "none" is sent, as for the ports.
                            bookingParameter.setStaffid(bookingmanagerList.size() <= 0 ? "none" : bookingmanagerList.get(spBookingManager.getSelectedItemPosition()).getValue());
                            bookingParameter.setTour(packet);

                            // An empty port list sends "none" instead of indexing the list with
                            // the spinner's position, which is invalid when the spinner has no
                            // items.
                            if (arrivalportList.size() <= 0) {
                                bookingParameter.setArrivalPortId("none");
                            } else {
                                bookingParameter.setArrivalPortId(arrivalportList.get(spArrivalPort.getSelectedItemPosition()).getValue());

                            }

                            if (departureportList.size() <= 0) {
                                bookingParameter.setDeparturePortId("none");

                            } else {
                                bookingParameter.setDeparturePortId(departureportList.get(spDeparturePort.getSelectedItemPosition()).getValue());

                            }


                            bookingParameter.setAccommodations(accommodations);

                            Gson gson = new Gson();
                            // The booking is turned into JSON here only to read back the first
                            // tourist's name and gender for the greeting.
                            String printBookingObjInJsonFormat = gson.toJson(bookingParameter);

                            // Stays "none" if the accommodations, tourists, first_name, last_name
                            // or gender keys are missing or the tourist list is empty, since each
                            // of these throws JSONException. Gender "m" gives "Mr. first last",
                            // and any other value, such as "f", gives "Mrs. first last".
                            String usernameToSend = "none";
                            try {
                                JSONObject nameObject = new JSONObject(printBookingObjInJsonFormat);
                                String fullName1st = nameObject.getJSONArray("accommodations").getJSONObject(0).getJSONArray("tourists").getJSONObject(0).getString("first_name");
                                String fullName2nd = nameObject.getJSONArray("accommodations").getJSONObject(0).getJSONArray("tourists").getJSONObject(0).getString("last_name");
                                if (nameObject.getJSONArray("accommodations").getJSONObject(0).getJSONArray("tourists").getJSONObject(0).getString("gender").equals("m")) {
                                    usernameToSend = "Mr. " + fullName1st + " " + fullName2nd;
                                } else {
                                    usernameToSend = "Mrs. " + fullName1st + " " + fullName2nd;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                System.out.println("jsonparsingerror " + e.toString());
                            }
                            System.out.println("usernameprint  " + usernameToSend);

                            // BookingInfo receives the booking, the greeting and stay text built
                            // above, and the raw price, currency, title and guest count.
                            Intent bookingInfoIntent = new Intent(BookingDetails.this, BookingInfo.class);
                            bookingInfoIntent.putExtra("bookingdetails", bookingParameter);
                            bookingInfoIntent.putExtra("extradata", extradata);
                            bookingInfoIntent.putExtra("price", price);
                            bookingInfoIntent.putExtra("currency", currency);
                            bookingInfoIntent.putExtra("maintitle", maintitle);
                            bookingInfoIntent.putExtra("guestname", usernameToSend);
                            bookingInfoIntent.putExtra("guest", guest);
                            bookingInfoIntent.putExtra("passdate", passbookingdates);

                            startActivity(bookingInfoIntent);
                        }
                    }

                }
                System.out.println("gettingstringvalueout" + Patterns.EMAIL_ADDRESS.matcher(etEmail.getText()).matches());
            }
        });
        // Must exist before GetStaffList starts, because its doInBackground adds the subscription
        // to this container.
        mStaffListCompositeDisposable = new CompositeDisposable();

        // Touches stay blocked until one of the staff-list callbacks calls
        // initializeBookingManagerSpinner.
        new GetStaffList().execute();

        tvPackageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TooltipCompat.setTooltipText(v, tvPackageTitle.getText());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item closes the screen through finish, so the exit slide animation
                // plays.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound views, and disposing straight after stops a late staff-list
        // callback from using them.
        binder.unbind();
        mStaffListCompositeDisposable.dispose();
    }

    /*  setting up toolbar and navigation drawer */
    public void settingUpNavigationDrawer() {
        // Called from onCreate after the toolbar is already set. On KitKat and later, the action
        // bar's own title is hidden.
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slideOffset runs from 0 when closed to 1 when fully open, so slideX is how far
                // the drawer's right edge has moved in.
                float slideX = drawerView.getWidth() * slideOffset;

                // scale the content down and shift it along with the drawer
                float endScaleFactor = 1 - ((1 - END_SCALE) * slideOffset);
                // The scale falls linearly from 1 to END_SCALE; at offset 0.5 it is 1 - 0.3 * 0.5
                // = 0.85.
                mainContent.setScaleX(endScaleFactor);
                mainContent.setScaleY(endScaleFactor);
                // Scaling pivots on the view's centre by default, which pulls its left edge right
                // by width * (1 - scale) / 2. Subtracting that keeps the scaled content's left
                // edge on the drawer's edge. Example: drawer 300px, content 1000px and offset 0.5
                // give slideX 150 and shift 150 - 75 = 75, so the edge lands at 75 + 75 = 150.
                float mainViewSlideValue = slideX - (mainContent.getWidth() * (slideOffset * (1 - END_SCALE))) / 2;

                mainContent.setTranslationX(mainViewSlideValue);
            }
        };

        // make our hamburger icon appear
        toggle.setDrawerIndicatorEnabled(false);
        // With the drawer indicator off, the toggle shows this icon and leaves opening the drawer
        // to the navigation click listener set below.
        toggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu);

        // A transparent scrim keeps the scaled content fully visible beside the open drawer.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.addDrawerListener(toggle);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });


        // The menu and header views are kept so onResume can show the user and switch the auth
        // item's title, and onNavigationItemSelected can read it.
        menu = navigationView.getMenu();
        View headerLayout = navigationView.getHeaderView(0);


        tvUserName = (TextView) headerLayout.findViewById(R.id.tvUserName);
        tvUserEmailId = (TextView) headerLayout.findViewById(R.id.tvUserEmailId);
        tvLoginButton = (TextView) headerLayout.findViewById(R.id.tvLoginButton);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // This method will trigger on item Click of navigation menu
        int id = item.getItemId();

        // nav_c1 opens the bookings list; nav_c2, nav_c3 and nav_c4 only close the drawer.
        if (id == R.id.nav_c1) {
            startActivity(new Intent(this, MyBookingsActivity.class));
        } else if (id == R.id.nav_c2) {

        } else if (id == R.id.nav_c4) {

        } else if (id == R.id.nav_c5) {
            if (isNetworkAvailable(this)) {
                // The item's current title decides the action, and the email observer in onResume
                // sets that title. Login opens LoginActivity, and Logout blanks the stored api
                // key, email and name. Both paths first need an active network; without one, only
                // a toast is shown.
                if (menu.findItem(R.id.nav_c5).getTitle().equals("Login")) {

                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("apikey", "");
                    editor.putString("email", "");
                    editor.putString("name", "");
                    editor.apply();
                }

            } else {
                Toast.makeText(this, "Internet not available, Please try again.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.nav_c3) {

        }
        // The drawer closes after every item, including the ones with no action.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the reverse slide pair replaces the default exit transition.
        onLeaveThisActivity();
    }

    protected void onStartNewActivity() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void onLeaveThisActivity() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @SuppressLint("DefaultLocale")
    public String addThousandSeperator(String value) {
        String formattedString = null;
        try {
            long longVal = Long.parseLong(value);
            formattedString = String.format("%,d", longVal);
        } catch (NumberFormatException nfe) {
            return formattedString;
        }
        return formattedString;
    }

    /**
     * Fills genderList with "----" (value "none"), MR ("m") and MRS ("f"). The adapter it builds
     * is never set on a spinner.
     */
    public void initializeGenderSpinner() {
        BookingDetailsGender select = new BookingDetailsGender();
        select.setName("----");
        select.setValue("none");
        BookingDetailsGender male = new BookingDetailsGender();
        male.setName("MR");
        male.setValue("m");
        BookingDetailsGender female = new BookingDetailsGender();
        female.setName("MRS");
        female.setValue("f");
        genderList.add(select);
        genderList.add(male);
        genderList.add(female);
        ArrayAdapter<BookingDetailsGender> spinnerArrayAdapter = new ArrayAdapter<BookingDetailsGender>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, genderList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Clears genderList before refilling it, so repeated calls keep it at three entries instead of
     * growing. Position 0 is the "----" placeholder that collectGuestDetails rejects.
     */
    public void initializeAdultGenderSpinner(Spinner spGender) {
        genderList.clear();
        BookingDetailsGender select = new BookingDetailsGender();
        select.setName("----");
        select.setValue("none");
        BookingDetailsGender male = new BookingDetailsGender();
        male.setName("MR");
        male.setValue("m");
        BookingDetailsGender female = new BookingDetailsGender();
        female.setName("MRS");
        female.setValue("f");
        genderList.add(select);
        genderList.add(male);
        genderList.add(female);
        ArrayAdapter<BookingDetailsGender> spinnerArrayAdapter = new ArrayAdapter<BookingDetailsGender>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, genderList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGender.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Only the staff-list callbacks call this. Besides binding the list, it hides the loader and
     * clears the touch block set in onCreate, so it has to run however the call ends.
     */
    public void initializeBookingManagerSpinner(Spinner spBooking) {
        ArrayAdapter<BookingManager> spinnerArrayAdapter = new ArrayAdapter<BookingManager>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, bookingmanagerList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBooking.setAdapter(spinnerArrayAdapter);
        flLoader.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Same layout as the adult spinner but with child titles, backed by the shared
     * childGenderList; the values "none", "m" and "f" keep the same positions.
     */
    public void initializeChildGenderSpinner(Spinner spGender) {
        childGenderList.clear();
        BookingDetailsGender select = new BookingDetailsGender();
        select.setName("----");
        select.setValue("none");
        BookingDetailsGender male = new BookingDetailsGender();
        male.setName("MSTR");
        male.setValue("m");
        BookingDetailsGender female = new BookingDetailsGender();
        female.setName("MISS");
        female.setValue("f");
        childGenderList.add(select);
        childGenderList.add(male);
        childGenderList.add(female);
        ArrayAdapter<BookingDetailsGender> spinnerArrayAdapter = new ArrayAdapter<BookingDetailsGender>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, childGenderList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spGender.setAdapter(spinnerArrayAdapter);
    }

    /**
     * The spinner lists exactly the ports passed in, with no placeholder entry, so position 0 is
     * the first port and is selected by default.
     */
    public void initializeArrivalPortSpinner(ArrayList<BookingArrivalPort> arrivalportList) {
        BookingArrivalPort select = new BookingArrivalPort();
        ArrayAdapter<BookingArrivalPort> spinnerArrayAdapter = new ArrayAdapter<BookingArrivalPort>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, arrivalportList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spArrivalPort.setAdapter(spinnerArrayAdapter);


    }

    /**
     * As with arrival, there is no placeholder: the first departure port is selected by default,
     * and an empty list leaves the spinner empty.
     */
    public void initializeDeparturePortSpinner(ArrayList<BookingDeparturePort> departureportList) {

        ArrayAdapter<BookingDeparturePort> spinnerArrayAdapter = new ArrayAdapter<BookingDeparturePort>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, departureportList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDeparturePort.setAdapter(spinnerArrayAdapter);

    }

    /**
     * Case-insensitive: a letter first, then up to 25 letters, spaces, dots, commas or hyphens, so
     * 1 to 26 characters in all. "Ab-cd" and "X" pass, while an empty string or "1Ab" fails.
     */
    public boolean nameValidation(String name) {
        // NAME VALIDATION CHECK
        if (name.matches("(?i)^[a-z]+[a-z .,-]{0,25}$"))
            return true;
        else
            return false;
    }

    /**
     * Parses yyyy-MM-dd and returns it as "dd MMM" with month names in the default locale. Text
     * that does not parse is returned unchanged.
     */
    public String getDateInCustomFormat(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date jsonFormatted = null;
        String jsonOutputString = date;
        try {
            jsonFormatted = simpleDateFormat.parse(date);
            SimpleDateFormat simpleDateFormatCustom = new SimpleDateFormat("dd MMM");
            jsonOutputString = simpleDateFormatCustom.format(jsonFormatted);
            return jsonOutputString;
        } catch (ParseException e) {
            e.printStackTrace();
            return jsonOutputString;
        }
    }

    /**
     * Like getDateInCustomFormat, but it appends the year as "dd MMM, yyyy"; unparsable text is
     * returned unchanged.
     */
    public String getCheckOutDateInCustomFormat(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date jsonFormatted = null;
        String jsonOutputString = date;
        try {
            jsonFormatted = simpleDateFormat.parse(date);
            SimpleDateFormat simpleDateFormatCustom = new SimpleDateFormat("dd MMM, yyyy");
            jsonOutputString = simpleDateFormatCustom.format(jsonFormatted);
            return jsonOutputString;
        } catch (ParseException e) {
            e.printStackTrace();
            return jsonOutputString;
        }
    }

    public void initializeGuestDataEntryForm() {

        // Adult sections: guest minus the number of children. If the children outnumber guest,
        // this loop does not run.
        for (int i = 0; i < Integer.valueOf(guest) - childArray.length(); i++) {
            // booking_details_guest_section
            View guestPartialLayout = getLayoutInflater().inflate(R.layout.booking_details_guest_section, llGuestSection, false);
            // Ids restart at 0 in the child loop, so two sections can share an id; sections are
            // later found through guestViewCollection, not by id.
            guestPartialLayout.setId(i);
            TextView tvTitle = (TextView) guestPartialLayout.findViewById(R.id.tvGuestTitle1);
            Spinner spGender = (Spinner) guestPartialLayout.findViewById(R.id.spGender1);
            // Each call refills the shared genderList and gives this spinner an adapter over it.
            initializeAdultGenderSpinner(spGender);
            spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            CardView cvSpinnerCover = (CardView) guestPartialLayout.findViewById(R.id.cvGenderCover1);
            cvSpinnerCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spGender.performClick();
                }
            });
            // Adult titles count up from GUEST 1.
            tvTitle.setText("GUEST " + String.valueOf(i + 1));
            guestViewCollection.add(guestPartialLayout);
            llGuestSection.addView(guestPartialLayout);
        }

        for (int k = 0; k < childArray.length(); k++) { // add more booking_details_guest_section for child
            View guestPartialLayout = getLayoutInflater().inflate(R.layout.booking_details_guest_section, llGuestSection, false);
            guestPartialLayout.setId(k);
            TextView tvTitle = (TextView) guestPartialLayout.findViewById(R.id.tvGuestTitle1);
            Spinner spGender = (Spinner) guestPartialLayout.findViewById(R.id.spGender1);
            Spinner spAge = (Spinner) guestPartialLayout.findViewById(R.id.spAge1);
            // The age spinner holds only the child's date of birth, turned from yyyy-MM-dd into
            // dd.MM.yyyy, and is disabled so it cannot change. A missing dob leaves it empty.
            List<String> spinnerDateList = new ArrayList<>();
            try {
                spinnerDateList.add(changedDates(childArray.getJSONObject(k).getString("dob")));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ArrayAdapter<String> spDateAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerDateList);
            spAge.setAdapter(spDateAdapter);
            spAge.setEnabled(false);
            spAge.setClickable(false);
            initializeChildGenderSpinner(spGender);
            spGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            CardView cvSpinnerCover = (CardView) guestPartialLayout.findViewById(R.id.cvGenderCover1);
            cvSpinnerCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spGender.performClick();
                }
            });
            // Child titles continue after the adults. With guest 3 and one child, the adults are
            // GUEST 1 and GUEST 2 and the child is GUEST 3.
            tvTitle.setText("GUEST " + String.valueOf((Integer.valueOf(guest) - childArray.length()) + k + 1));
            System.out.println("allviewgenerationsecond" + k);
            guestViewCollection.add(guestPartialLayout);
            llGuestSection.addView(guestPartialLayout);


        }

    }

    public List<Tourist> collectGuestDetails() {
        List<Tourist> guestList = new ArrayList<>();
        guestList.clear();
        Integer childCount = 0;
        // Any failed check shows its error and ends the loop, so the result holds only the
        // sections before the first invalid one. The Book handler treats a short list as failure.
        for (int i = 0; i < guestViewCollection.size(); i++) {

            EditText etFirstName = (EditText) guestViewCollection.get(i).findViewById(R.id.etFirstName1);
            EditText etSurName = (EditText) guestViewCollection.get(i).findViewById(R.id.etSecondName1);
            Spinner spGender = (Spinner) guestViewCollection.get(i).findViewById(R.id.spGender1);
            Spinner spAge = (Spinner) guestViewCollection.get(i).findViewById(R.id.spAge1);
            // Names are checked as typed, without trimming, so leading spaces fail the pattern.
            if (!nameValidation(etFirstName.getText().toString())) {
                etFirstName.setError("Please enter a valid first name.");
                focusOnView(nsContainerScroll, etFirstName);
                break;
            }

            if (!nameValidation(etSurName.getText().toString())) {
                etSurName.setError("Please enter a valid last name.");
                focusOnView(nsContainerScroll, etSurName);
                break;
            }
            // Child gender spinners are read through genderList too. This works because both lists
            // hold "none", "m" and "f" at the same positions.
            if (genderList.get(spGender.getSelectedItemPosition()).getValue().equals("none")) {
                Toast.makeText(BookingDetails.this, "Please select gender.", Toast.LENGTH_SHORT).show();
                spGender.requestFocus();
                break;
            }

            //fill into object here
            System.out.println("displayfirstnamevalue" + etFirstName.getText().toString() + " " + etSurName.getText().toString());
            Tourist tourist = new Tourist();
            tourist.setFirstName(etFirstName.getText().toString());
            tourist.setLastName(etSurName.getText().toString());
            tourist.setGender(genderList.get(spGender.getSelectedItemPosition()).getValue());
            String kidsAge = "none";
            // Adult sections never give spAge an adapter, so getSelectedItem() returns null and
            // toString() throws. The catch leaves kidsAge as "none", which marks the guest as an
            // adult. Child sections turn the shown dd.MM.yyyy date back into yyyy-MM-dd.
            try {
                kidsAge = changedToSendDates(spAge.getSelectedItem().toString());
                // Reached only when the conversion above did not throw, so childCount counts child
                // sections alone.
                childCount++;
                System.out.println("childspinnertext" + changedToSendDates(spAge.getSelectedItem().toString()));
            } catch (Exception e) {
                System.out.println("NullObjectReference____" + e.toString());

            }
            if (kidsAge.equals("none")) {
                tourist.setDateOfBirth(null);
                tourist.setIsChild(false);
                tourist.setIsExtraBed(false);
            } else {
                tourist.setDateOfBirth(kidsAge);
                tourist.setIsChild(true);
                try {
                    // Child sections follow the adults in the same order as childArray, so
                    // childCount - 1 is this child's index there. For example, with two adults and
                    // one child, the third section sets childCount to 1 and reads entry 0. Any
                    // is_extra_bed other than the text "true" means no extra bed.
                    if (childArray.getJSONObject(childCount - 1).getString("is_extra_bed").equals("true")) {
                        tourist.setIsExtraBed(true);
                    } else {
                        tourist.setIsExtraBed(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            guestList.add(tourist);


        }
        return guestList;
    }

    /**
     * Posts the work to the queue of the calling thread's looper, so it runs after the current
     * click handling returns. Requesting the field's own bounds on screen lets the scrolling
     * parent bring it into view before focus moves there.
     */
    private void focusOnView(final NestedScrollView scrollView, final EditText editText) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect(0, 0, editText.getWidth(), editText.getHeight());
                editText.requestRectangleOnScreen(rect, false);
                editText.requestFocus();

            }
        });
    }

    /**
     * Turns yyyy-MM-dd into dd.MM.yyyy for the child age spinner; text that does not parse is
     * returned as given.
     */
    public String changedDates(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date jsonFormatted = null;
        try {
            jsonFormatted = simpleDateFormat.parse(date);
            SimpleDateFormat simpleDateFormatCustom = new SimpleDateFormat("dd.MM.yyyy");
            return simpleDateFormatCustom.format(jsonFormatted);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Reverses changedDates, turning dd.MM.yyyy back into yyyy-MM-dd for the tourist's date of
     * birth. Unparsable text is returned unchanged, and since it is not "none", it still marks a
     * child.
     */
    public String changedToSendDates(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date jsonFormatted = null;
        try {
            jsonFormatted = simpleDateFormat.parse(date);
            SimpleDateFormat simpleDateFormatCustom = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormatCustom.format(jsonFormatted);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }


    /**
     * Loads booking managers for countryid using the stored apikey. On success, fills
     * bookingmanagerList and binds spBookingManager, which also unblocks touches; a failed call
     * binds the empty list and unblocks them too. doInBackground only starts the call; its empty
     * result is not used.
     */
    private class GetStaffList extends AsyncTask<Void, Integer, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObjectSearch) {
            super.onPostExecute(jsonObjectSearch);


        }

        @Override
        protected JSONObject doInBackground(Void... voids) {

            Disposable disposable = RxJava2ApiCallHelper
                    .call(ApiHelper.getInstance(BookingDetails.this)
                            .getService(CountryService.class)
                            .getStaffList(staffParameter), new RxJava2ApiCallback<JsonArray>() {
                        @Override
                        public void onSuccess(JsonArray jsonArraySearch) {
                            Log.d("successful", "onSuccess() called with: jsonArraySearch = [" + jsonArraySearch + "]");
                            try {
                                // Gson's JsonArray is re-parsed as an org.json array through its
                                // text form. Each entry must have name and id; a missing key
                                // throws before initializeBookingManagerSpinner runs.
                                JSONArray jsonArray = new JSONArray(jsonArraySearch.toString());
                                // Cleared first so a repeated success does not add duplicate
                                // managers.
                                bookingmanagerList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    BookingManager bookingManger = new BookingManager();
                                    bookingManger.setName(jsonArray.getJSONObject(i).getString("name"));
                                    bookingManger.setValue(jsonArray.getJSONObject(i).getString("id"));
                                    bookingmanagerList.add(bookingManger);
                                }
                                initializeBookingManagerSpinner(spBookingManager);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.d(TAG, "--StaffList api json Exception --" + e.toString());
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            Log.d("failed", "onFailed() search called with: throwable = [" + throwable + "]");
                            // A failed call still binds the spinner to the list as it stands, so
                            // the loader hides and touches return. Book then sends "none" as the
                            // staff id when the list is empty.
                            initializeBookingManagerSpinner(spBookingManager);
                        }
                    });

            // Registered so onDestroy can cancel the request.
            mStaffListCompositeDisposable.add(disposable);

            // The result only reaches onPostExecute, which does nothing with it.
            return new JSONObject();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Wraps the default preferences so the stored email can be observed as LiveData.
        LiveSharedPreferences licePref = new LiveSharedPreferences(sharedPrefs);

        if (emailData != null) emailData.removeObservers(this);
        emailData = licePref.getString("email", "");
        // Observed with this activity as lifecycle owner, so the views change only while it is
        // started. A non-empty email shows the stored email and name in the header, sets the auth
        // item to Logout and fills the email field; an empty one shows the guest header, sets
        // Login and clears the field.
        emailData.observe(this,  s -> {




                if (s.length() > 0) {
                    // The header and the email field read the preferences directly rather than the
                    // emitted value s.
                    tvUserEmailId.setText(sharedPrefs.getString("email", ""));
                    tvUserName.setText(sharedPrefs.getString("name", ""));

                    menu.findItem(R.id.nav_c5).setTitle("Logout");
                    etEmail.setText(sharedPrefs.getString("email", ""));

                } else {
                    tvUserEmailId.setText("Hello, guest!");
                    tvUserName.setText("GUEST");
                    menu.findItem(R.id.nav_c5).setTitle("Login");

                    etEmail.setText("");

                }


        });


    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts any network the system reports as active, without checking that it is connected.
        return connectivity.getActiveNetworkInfo() != null;
    }
}
