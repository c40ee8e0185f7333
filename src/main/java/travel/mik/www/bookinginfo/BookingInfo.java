/*
 * Shows the result of a booking. onCreate fills the tour, dates, hotels, guests, price and payment
 * deadline from Intent extras. GetBookingPackage then passes the Booking to
 * CountryService.getBookingDetails, and its callbacks hide the dots loader, reveal the main
 * container and write the order number, confirmation number and status. A navigation drawer that
 * scales and shifts the content as it slides, plus a bottom bar, lead to other screens. The drawer
 * header and its nav_c5 item switch between guest/Login and user/Logout as the stored email
 * changes, which onResume observes. onDestroy disposes the request's composite disposable.
 */
package travel.mik.www.bookinginfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.LoginActivity;
import travel.mik.www.MainActivity;
import travel.mik.www.R;
import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.mybookings.MyBookingsActivity;
import travel.mik.www.parameters.bookingparameters.Booking;
import travel.mik.www.rx2callback.RxJava2ApiCallHelper;
import travel.mik.www.rx2callback.RxJava2ApiCallback;
import travel.mik.www.utils.sharedpreference.LiveSharedPreferences;

public class BookingInfo extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Scale of mainContent when the drawer is fully open; the drawer listener shrinks the content
     * from 1.0 down to this value as the drawer opens.
     */
    private static final float END_SCALE = 0.7f;
    private static final String TAG = "BookingInfo";
    @BindView(R.id.tvDestination)
    TextView tvDestination;
    @BindView(R.id.tvDates)
    TextView tvDates;
    @BindView(R.id.tvConfirmationId)
    TextView tvConfirmationId;
    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvConfIdValue)
    TextView tvConfIdValue;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    @BindView(R.id.textView37)
    TextView tvCancelPolicy;
    @BindView(R.id.tvBookingStatus)
    TextView tvBookingStatus;
    @BindView(R.id.clBookingInfoMainContainer)
    ConstraintLayout clBookingInfoMainContainer;
    @BindView(R.id.tvHotel)
    TextView tvHotel;
    @BindView(R.id.tvTour)
    TextView tvTour;
    @BindView(R.id.tvGuests)
    TextView tvGuests;
    @BindView(R.id.bnvBookingInfo)
    BottomNavigationView bnvBookingInfo;
    @BindView(R.id.ldBookingInfo)
    LinearDotsLoader ldBookingInfo;
    TextView tvUserName, tvUserEmailId;
    String detailedDates;
    /**
     * Used as-is only when the Intent has no extras; otherwise it is replaced by the serialized
     * "bookingdetails" extra before the request is sent.
     */
    Booking bookingparameter = new Booking();
    JSONObject extradata = new JSONObject();
    Unbinder unbinder;
    private Menu menu;
    /** The email onResume observes; the next onResume drops its observer first. */
    private LiveData<String> liveData;
    TextView tvLoginButton;
    private CompositeDisposable mBookingDetailsCompositeDisposable;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_info);
        // Must run right after setContentView, because every later step reads the @BindView
        // fields.
        unbinder = ButterKnife.bind(this);
        // Sets the slide-in transition for entering this screen.
        onStartNewActivity();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settingUpNavigationDrawer();
        Bundle extras = getIntent().getExtras();
        // Without extras no request starts and mBookingDetailsCompositeDisposable stays null,
        // which the null check in onDestroy allows for.
        if (extras != null) {
            bookingparameter = (Booking) getIntent().getSerializableExtra("bookingdetails");
            detailedDates = extras.getString("passdate");
            tvDates.setText(detailedDates);
            Gson gson = new Gson();
            String json = gson.toJson(bookingparameter);
            System.out.println("parameter_printing___" + json);
            try {
                // The remaining views are filled inside this try block, so a missing key or bad
                // JSON stops at that point and leaves the later views (tour, destination, guests,
                // total cost) unset.
                extradata = new JSONObject(extras.getString("extradata"));

                StringBuilder sb = new StringBuilder();
                // Each element of the hotelname array becomes one bullet line; both branches
                // append the same text. For example, two entries {name A, type Resort} and {name
                // B, type Villa} give "▪ A (Resort)\n▪ B (Villa)\n".
                for (int i = 0; i<extradata.getJSONArray("hotelname").length(); i++) {
                    if (i==0){
                     sb.append("").append("\u25AA ").append(extradata.getJSONArray("hotelname").getJSONObject(i).getString("name")).append(" (").append(extradata.getJSONArray("hotelname").getJSONObject(i).getString("type")).append(")").append("\n");
                    }
                    else{
                        sb.append("").append("\u25AA ").append(extradata.getJSONArray("hotelname").getJSONObject(i).getString("name")).append(" (").append(extradata.getJSONArray("hotelname").getJSONObject(i).getString("type")).append(")").append("\n");
                    }
                }
                tvHotel.setText(sb.toString());
                tvTour.setText(extras.getString("maintitle"));
                tvDestination.setText(extradata.getString("destination"));
                // The guest extra is parsed as an integer. A value of 1 or less shows only
                // guestname; a value of 3 shows "guestname +3".
                if (Integer.valueOf(extras.getString("guest")) <= 1) {
                    tvGuests.setText(extras.getString("guestname"));
                } else {
                    tvGuests.setText(extras.getString("guestname") + " +" + extras.getString("guest"));
                }
                // "USD" picks the first entry of available_currencies and any other currency the
                // second. The price gets grouping separators, so "1250000" becomes "1,250,000"
                // after the symbol.
                if (extras.getString("currency").equals("USD")) {
                    tvTotalCost.setText(getResources().getStringArray(R.array.available_currencies)[0] + addThousandSeperator(extras.getString("price")));
                } else {
                    tvTotalCost.setText(getResources().getStringArray(R.array.available_currencies)[1] + addThousandSeperator(extras.getString("price")));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("hotelinformationprint  ________" + e.toString());
            }

            // The payment deadline is today's date at the moment the screen opens, not a date
            // taken from the booking.
            tvCancelPolicy.setText("Payment must be made no later than " + getCurrentDate() + " or it will be canceled");
            // Created before the task starts because doInBackground adds the request's Disposable
            // to it.
            mBookingDetailsCompositeDisposable = new CompositeDisposable();
            new GetBookingPackage().execute();
        }

        // Filter and notification consume the tap without doing anything; any other id returns
        // false, so that item is not shown as selected.
        bnvBookingInfo.setOnNavigationItemSelectedListener(
                item -> {
                    switch (item.getItemId()) {
                        case R.id.action_filter:
                            return true;
                        case R.id.action_home:
                            Intent intent = new Intent(this, MainActivity.class);
                            // CLEAR_TOP removes activities stacked above an existing MainActivity
                            // instead of adding another copy on top.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);

                            onLeaveThisActivity();
                            return true;

                        case R.id.action_notification:
                            return true;
                    }
                    return false;
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields after super.onDestroy.
        unbinder.unbind();
        if (mBookingDetailsCompositeDisposable != null) {
            // Disposes the booking request subscription that doInBackground added.
            mBookingDetailsCompositeDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // The finish() override below also applies the exit transition.
        finish();
        onLeaveThisActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //with this, back button click will be active
        if (item.getItemId() == android.R.id.home) {
            // The up button leaves through finish(), which applies the slide-out transition.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Every path that calls finish() gets the reverse slide animation.
        super.finish();
        onLeaveThisActivity();
    }

    public void settingUpNavigationDrawer() {
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The subclass only overrides onDrawerSlide to move and scale mainContent with the
        // drawer's slide offset.
        final ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Scale the View based on current slide offset
                final float diffScaledOffset = slideOffset * (1 - END_SCALE);
                // The scale runs from 1 when closed to 1 − 0.3 = 0.7 when open.
                final float offsetScale = 1 - diffScaledOffset;
                mainContent.setScaleX(offsetScale);
                mainContent.setScaleY(offsetScale);
                // Translate the View, accounting for the scaled width
                final float xOffset = drawerView.getWidth() * slideOffset;
                final float xOffsetDiff = mainContent.getWidth() * diffScaledOffset / 2;
                // Scaling shrinks the content about its centre, so half the width lost is
                // subtracted from the drawer offset. With a 300px drawer, 1000px content and
                // offset 1, the content is scaled to 0.7 and translated by 300 − 1000·0.3/2 = 150,
                // which puts its left edge at the drawer's right edge.
                final float xTranslation = xOffset - xOffsetDiff;
                mainContent.setTranslationX(xTranslation);
            }
        };

        // Styling and Setting up Navigation Drawer
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // With the toggle's own indicator disabled, this menu icon shows instead, and the click
        // listener below opens the drawer.
        mDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu);
        // A transparent scrim keeps the scaled content from being dimmed while the drawer is open.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.addDrawerListener(mDrawerToggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        mDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
        // Cached because onNavigationItemSelected and the onResume observer read and retitle
        // nav_c5. This setup must run before onResume.
        menu = navigationView.getMenu();
        View headerView = navigationView.getHeaderView(0);

        // Header views are reached through header 0, since they sit outside the activity layout
        // that ButterKnife bound.
        tvUserName = headerView.findViewById(R.id.tvUserName);
        tvUserEmailId = headerView.findViewById(R.id.tvUserEmailId);

        tvLoginButton = headerView.findViewById(R.id.tvLoginButton);
    } // End of settingUpNavigationDrawer()
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        // Items nav_c2 to nav_c4 do nothing, but the drawer still closes for them.
        if (id == R.id.nav_c1) {
            Intent myBookingsActivity = new Intent(BookingInfo.this, MyBookingsActivity.class);
            startActivity(myBookingsActivity);
        } else if (id == R.id.nav_c2) {

        } else if (id == R.id.nav_c3) {

        } else if (id == R.id.nav_c4) {

        } else if (id == R.id.nav_c5) {
            if (isNetworkAvailable(BookingInfo.this)) {

                // The title set by the onResume observer decides the action: "Login" opens
                // LoginActivity, and any other title clears the stored apikey, email and name.
                if (menu.findItem(R.id.nav_c5).getTitle().equals("Login")) {
                    Intent loginActivity = new Intent(BookingInfo.this, LoginActivity.class);
                    startActivity(loginActivity);
                } else {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit(); // temporary editor
                    // Empty strings rather than removed keys; the onResume observer treats an
                    // empty email as a guest.
                    editor.putString("apikey", "");
                    editor.putString("email", "");
                    editor.putString("name", "");
                    editor.apply();
                }
            } else {
                Toast.makeText(BookingInfo.this, "Internet not available, Please try again.", Toast.LENGTH_SHORT).show();  // showing message if no internet connection is  available.
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    } // End of onNavigationItemSelected()


    /**
     * Writes order_n and confirmation_n, then marks the booking confirmed only when the nested "0"
     * object's success field equals "success". A missing key throws, so any views after that point
     * keep their old text.
     */
    public void jsonDataPrser(JSONObject bookingInformation) {
        try {
            tvOrderNumber.setText(bookingInformation.getString("order_n"));
            tvConfIdValue.setText(bookingInformation.getString("confirmation_n"));

            if (bookingInformation.getJSONObject("0").getString("success").equals("success")) {
                tvBookingStatus.setText("BOOKING CONFIRMED");
            } else {
                tvBookingStatus.setText("BOOKING FAILED");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONException____" + e.toString());
        }
    }

    @SuppressLint("DefaultLocale")
    public String addThousandSeperator(String payableBalance) {
        String formattedInt = null;
        try {
            // Long.parseLong with the default locale's grouping turns "1250000" into "1,250,000".
            // A null or non-numeric input throws NumberFormatException, and the method returns
            // null.
            formattedInt = String.format("%,d", Long.parseLong(payableBalance));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return formattedInt;
    }

    public String getCurrentDate() {
        Date cal = Calendar.getInstance().getTime();
        System.out.println("Current time => " + cal);
        // The pattern is a two-digit day, short month name, a comma and a four-digit year,
        // formatted in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        String formattedDate = simpleDateFormat.format(cal);
        Log.d(TAG, "onCreate: date in particular format" + formattedDate);
        return formattedDate;
    }

    /**
     * The request itself is asynchronous, so doInBackground only starts it. Results arrive through
     * the RxJava2ApiCallback methods, not through onPostExecute.
     */
    private class GetBookingPackage extends AsyncTask<Void, Integer, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            CountryService apiService =
                    ApiHelper.getInstance(BookingInfo.this).getService(CountryService.class);
            Disposable disposable = RxJava2ApiCallHelper.call(
                    apiService.getBookingDetails(bookingparameter), new RxJava2ApiCallback<JsonObject>() {
                        @Override
                        public void onSuccess(JsonObject jsonArraySearch) {
                            Log.d("successful", "onSuccess() called with: jsonArraySearch = [" + jsonArraySearch + "]");
                            JSONObject jsonObjectsearch = new JSONObject();
                            // On failure the same views change and the status reads BOOKING FAILED.
                            ldBookingInfo.setVisibility(View.GONE);
                            clBookingInfoMainContainer.setVisibility(View.VISIBLE);
                            try {
                                // Converts the Gson JsonObject to an org.json JSONObject through
                                // its text form so jsonDataPrser can read it.
                                jsonObjectsearch = new JSONObject(jsonArraySearch.toString());
                                jsonDataPrser(jsonObjectsearch);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            Log.d("failed", "onFailed() search called with: throwable = [" + throwable + "]");
                            ldBookingInfo.setVisibility(View.GONE);
                            clBookingInfoMainContainer.setVisibility(View.VISIBLE);
                            tvBookingStatus.setText("BOOKING FAILED");
                        }
                    });
            // Added to the composite so onDestroy can dispose of it.
            mBookingDetailsCompositeDisposable.add(disposable);
            // This placeholder return value is ignored; onPostExecute only calls super.
            return new JSONObject();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObjectsearch) {
            super.onPostExecute(jsonObjectsearch);
        }

    }

    protected void onStartNewActivity() {
        // Entering slides the new screen in from the right and the old one out to the left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void onLeaveThisActivity() {
        // Leaving reverses the entry animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // A new wrapper is created on every onResume, over the default shared preferences.
        LiveSharedPreferences liveSharedPreferences = new LiveSharedPreferences(prefs);
        if (liveData != null) liveData.removeObservers(this);
        liveData = liveSharedPreferences.getString("email", "");
        // One observer at a time, tied to this activity's lifecycle.
        liveData.observe(this, value -> {
            // An empty email means guest: the header shows a greeting and nav_c5 reads "Login".
            // Otherwise the header shows the stored email and name and nav_c5 reads "Logout", the
            // text onNavigationItemSelected compares against.
            if (value.length() <= 0) {
                tvUserEmailId.setText("Hello, guest!"); // User Email address
                tvUserName.setText("GUEST");
                menu.findItem(R.id.nav_c5).setTitle("Login");
            } else {
                tvUserEmailId.setText(prefs.getString("email", "")); // User Email address
                tvUserName.setText(prefs.getString("name", ""));
                menu.findItem(R.id.nav_c5).setTitle("Logout");
            }
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // Returns true whenever the system reports an active network; null means there is none.
        return activeNetwork != null;
    }

}
