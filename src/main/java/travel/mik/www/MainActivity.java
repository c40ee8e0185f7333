/*
 * Drives the home screen. onCreate builds the tile grid, the auto-advancing image pager and the
 * scaling navigation drawer, and it fetches the country list once. callApi requests countries with
 * the stored "apikey" and passes a valid response to the Room database; its disposable is kept in
 * mCompositeDisposable until onDestroy. The same fetch runs again from onResume when a key is
 * stored, and from the two connectivity receivers that onStart registers and onStop unregisters.
 * The login state lives only in default SharedPreferences: onResume reads it into the drawer
 * header and the nav_c5 title, and the logout branch clears it.
 */
package travel.mik.www;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Response.Countries;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.mybookings.MyBookingsActivity;
import travel.mik.www.networkconnection.Network;
import travel.mik.www.networkconnection.NetworkAvailability;
import travel.mik.www.networkconnection.NetworkChangeReceiver;
import travel.mik.www.parameters.Accommodation;
import travel.mik.www.parameters.Child;
import travel.mik.www.parameters.SearchParams;
import travel.mik.www.repository.MainRoomDatabase;
import travel.mik.www.retrofitmodule.APIInterface;
import travel.mik.www.rx2callback.RxJava2ApiCallHelper;
import travel.mik.www.rx2callback.RxJava2ApiCallback;
import travel.mik.www.utils.CustomLibraries.HomeImageSlider;
import travel.mik.www.utils.CustomLibraries.homeSliderText;
import travel.mik.www.worker.MyWorker;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Four mipmap ids shown by the pager; their count (4) also bounds the auto-advance cycle in
     * init.
     */
    private static final Integer[] XMEN ={R.mipmap.h1,R.mipmap.h2,R.mipmap.h3,R.mipmap.h4};
    private static final String TAG=MainActivity.class.getSimpleName();
    public NetworkChangeReceiver myReceiver;
    public NetworkAvailability connectionChecker;
    View mainContainer;
    private CollapsingToolbarLayout mCollapsingToolbar;
    private SliderLayout mDemoSlider;
    /**
     * Created with no Looper argument while the activity is being built, so it binds to the main
     * thread's Looper, and timeCounter updates the pager on that thread.
     */
    Handler handler = new Handler();
    private Runnable timeCounter;
    private ViewPager mPager;
    DetailOnPageChangeListener mPageListner;
    /**
     * Static, so it is shared by every instance of this activity and outlives a single one;
     * onDestroy resets it to 0. Only timeCounter changes it, so a manual swipe does not change
     * which page the next automatic step shows.
     */
    static private int currentIndex;
    /**
     * Drawer menu whose nav_c5 title ("Login"/"Logout") is the only login flag that
     * onNavigationItemSelected reads; onResume sets it from the stored key.
     */
    private  Menu menu;
    private NavigationView navigationView;
    TextView tvUserName,tvUserEmailId,tvLoginButton;
    public static final String KEY_IMAGE_URI = "KEY_IMAGE_URI";
    ConstraintLayout cl_tours, cl_flight, cl_excursion, cl_hotel, cl_services;
    /**
     * Filled from XMEN in init, because the pager adapter takes a list rather than an array.
     */
    private ArrayList<Integer> XMENArray = new ArrayList<>();
    private ArrayList<homeSliderText> sliderTexts=new ArrayList<>();
    WeakReference<Context> cReference;
    /**
     * Holds the search parameters that the most recent callApi built, parsed back from their Gson
     * JSON.
     */
    JSONObject jsonObject;
    ArrayList<Countries> countriesArrayList;
    APIInterface apiInterface;
    Context context;
    private static final float END_SCALE = 0.7f;
    /**
     * Holds every country-request subscription so onDestroy can dispose of them all in one call.
     */
    private CompositeDisposable mCompositeDisposable;
    private CompositeDisposable mSearchCompositeDisposable;
    NestedScrollView nsMainScrollView;
    /**
     * Starts as an empty array and is replaced by each successful country response.
     */
    JsonArray countryArray=new JsonArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Timber.d("onCreate method called results will be posted to the main activity");

        context = this;

        // Must exist before callApi runs a few lines below, because callApi adds its disposable to
        // it.
        mCompositeDisposable = new CompositeDisposable();
        mSearchCompositeDisposable = new CompositeDisposable();

        nsMainScrollView = findViewById(R.id.ns_MainScrollView);
        mainContainer= findViewById(R.id.main_content);

        // The reachability probe does blocking HTTP I/O, which Android refuses on the main thread,
        // so it runs on its own thread; its result is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("internetstatus" + hasActiveInternetConnection(getApplicationContext()));
            }
        }).start();

        try {
            // First country fetch; the JSONException comes from turning the serialized search
            // parameters into a JSONObject.
            callApi();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); // top toolbar which has title
        cl_flight = (ConstraintLayout) findViewById(R.id.constraintLayout2);
        cl_excursion = (ConstraintLayout) findViewById(R.id.constraintLayout4);
        cl_hotel = (ConstraintLayout) findViewById(R.id.constraintLayout1);
        cl_services = (ConstraintLayout) findViewById(R.id.constraintLayout5);
        cl_tours = (ConstraintLayout) findViewById(R.id.constraintLayout3);

        // The tours tile opens SearchContainerActivity with extra "loader" set to "1", but only
        // when checkInternet reports a connected network.
        cl_tours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkInternet()) {
                    Intent intent = new Intent(MainActivity.this, SearchContainerActivity.class);
                    intent.putExtra("loader","1");
                    startActivity(intent);
                }else{
                    showRedSnackBar();
                }

            }
        });

        // These four tiles only react when offline, showing the indefinite red snackbar; online, a
        // tap does nothing.
        cl_flight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInternet()){
                    showRedSnackBar();
                }
            }
        });

        cl_excursion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInternet()){
                    showRedSnackBar();
                }
            }
        });

        cl_services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInternet()){
                    showRedSnackBar();
                }
            }
        });

        cl_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInternet()){
                    showRedSnackBar();
                }
            }
        });

        // Four title/description pairs, the same count as the images in XMEN, handed together to
        // the pager adapter in init.
        sliderTexts.add(new homeSliderText("Hotel 1", "Lorem ipsum dolor sit amet, consectetur adipiscing elit"));
        sliderTexts.add(new homeSliderText("Hotel 2", "sed do eiusmod tempor incididunt ut labore et dolore"));
        sliderTexts.add(new homeSliderText("Hotel 3", "Ut enim ad minim veniam"));
        sliderTexts.add(new homeSliderText("Hotel 4"," velit esse cillum dolore eu fugiat nulla pariatur"));



        setSupportActionBar(toolbar);
        // Get the ActionBar here to configure the way it behaves.

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false); // hide Toolbar title
            }

            final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            // Overrides onDrawerSlide so the content shrinks and slides aside as the drawer opens,
            // instead of the drawer covering it.
            ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    // Scale the View based on current slide offset
                    final float diffScaledOffset = slideOffset * (1 - END_SCALE);
                    // With END_SCALE 0.7 and slideOffset 0.5, diffScaledOffset is 0.15 and the
                    // content is scaled to 0.85; fully open (offset 1) gives 0.7.
                    final float offsetScale = 1 - diffScaledOffset;
                    mainContainer.setScaleX(offsetScale);
                    mainContainer.setScaleY(offsetScale);

// Translate the View, accounting for the scaled width
                    final float xOffset = drawerView.getWidth() * slideOffset;
                    // Scaling pivots on the view's center by default, so the left edge already
                    // moves right by width*diff/2; e.g. a 300 px drawer at offset 0.5 and a 1000
                    // px container give 150 - 75 = 75 px of translation.
                    final float xOffsetDiff = mainContainer.getWidth() * diffScaledOffset / 2;
                    final float xTranslation = xOffset - xOffsetDiff;
                    mainContainer.setTranslationX(xTranslation);

                }
            };

            // With the drawer indicator off, the toolbar's navigation icon no longer toggles the
            // drawer itself; the click listener set at the end of onCreate opens it instead.
            actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
            actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu);
            // A transparent scrim keeps the scaled content visible beside the open drawer instead
            // of dimming it.
            drawer.setScrimColor(Color.TRANSPARENT);
            drawer.addDrawerListener(actionBarDrawerToggle);
            // Starts the image pager and its 3 s timer; the handler and the slider texts must
            // already be set, and they are.
            init();



            /*Navigation drawer*/
        navigationView=(NavigationView)findViewById(R.id.nav_view);
        if (navigationView!=null){
            menu=navigationView.getMenu();
        }

        View headerView=navigationView.getHeaderView(0);
        tvUserName=headerView.findViewById(R.id.tvUserName);
        tvUserEmailId=headerView.findViewById(R.id.tvUserEmailId);
        tvLoginButton=headerView.findViewById(R.id.tvLoginButton);
        tvLoginButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {


            }
        });

        // Drawer item taps go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // Needed because the drawer indicator is disabled: this listener is what opens the drawer
        // from the toolbar icon.
        actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);

            }
        });

    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every branch ends by closing the drawer and returning true, so the tapped item is always
     * marked handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_c1)
        {
            // isNetworkAvailable only checks that some active network exists, a looser test than
            // checkInternet, which also requires isConnected.
            if(isNetworkAvailable(this))
            {
                startActivity(new Intent(MainActivity.this, MyBookingsActivity.class));
            }
            else
            {
                showRedSnackBar();
            }
        }
        else if (id == R.id.nav_c2)
        {
            if(!isNetworkAvailable(this))
            {
                showRedSnackBar();
            }
        }
        else if (id == R.id.nav_c3)
        {
        }
        else if(id == R.id.nav_c4)
        {
        }
        else if (id == R.id.nav_c5)
        {
            if(isNetworkAvailable(this)) {
                // The menu title is the login flag: "Login" opens LoginActivity, and any other
                // title (onResume sets "Logout") runs the logout branch.
                if(menu.findItem(R.id.nav_c5).getTitle().equals("Login")) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                }else{
                    // Logout writes empty strings for all three keys; onResume then treats the
                    // empty apikey as logged out. apply() writes asynchronously, and the header
                    // and title are reset right away.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putString("apikey","");
                    editor.putString("email","");
                    editor.putString("name","");
                    editor.apply();
                    tvUserEmailId.setText("Hello, guest!");
                    tvUserName.setText("GUEST");
                    menu.findItem(R.id.nav_c5).setTitle("Login");
                }
            }
            else
            {
                showRedSnackBar();
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Wires the pager, its dot indicator and page listener, then schedules the first automatic
     * advance 3 s later.
     */
    private void init() {

        XMENArray.addAll(Arrays.asList(XMEN));
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new HomeImageSlider(MainActivity.this,XMENArray, sliderTexts));




        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        mPageListner= new DetailOnPageChangeListener();
        mPager.addOnPageChangeListener(mPageListner);
        // Auto start of viewpager
        timeCounter = new Runnable() {
            @Override
            public void run() {
                // Wraps at the end: with 4 images the index goes 0, 1, 2, 3, 0, and so on.
                if (currentIndex + 1>= XMEN.length) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }

                mPager.setCurrentItem(currentIndex);

                // Reposts itself, so the pager advances every 3000 ms until onDestroy removes the
                // callback.
                handler.postDelayed(this, 3000);
            }
        };
        handler.postDelayed(timeCounter, 3000);
    }


    /**
     * Event-bus handler; it only logs, and only when the event string equals "main" ignoring case.
     */
    @Subscribe
    public void onEvent(String event){
        if (event.equalsIgnoreCase("main")){
            Log.w("------","on event ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the self-reposting pager timer so it no longer holds this activity or touches its
        // pager.
        handler.removeCallbacks(timeCounter);
        // Disposes every pending country request, so no onSuccess callback runs against a
        // destroyed activity.
        mCompositeDisposable.dispose();
        // Resets the shared static index so a new instance starts the slide cycle from the first
        // image.
        currentIndex = 0;
        Timber.d("onDestroy method called all allocated memory will be released");
    }

    @Override
    public void onResume() {
        super.onResume();

        Timber.d("onResume method called all paused activities will be resumed");
       // Runs on every return to the foreground, so a login or logout done in another activity
       // shows up here.
       SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

       String apikey = sharedPreferences.getString("apikey","");
        String email = sharedPreferences.getString("email","");
        String name = sharedPreferences.getString("name","");

        // A non-empty apikey means logged in: the header shows the stored name and email, the item
        // reads "Logout", and the countries are fetched again with that key.
        if(apikey.length()>0){
            menu.findItem(R.id.nav_c5).setTitle("Logout");
            tvUserEmailId.setText(email);
            tvUserName.setText(name);
            try {
                callApi();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            menu.findItem(R.id.nav_c5).setTitle("Login");
            tvUserEmailId.setText("Hello, guest!");
            tvUserName.setText("GUEST");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause method is called all working activities will be paused until the next onResume method call");
    }

    @Override
    public void onStart() {
        super.onStart();

        Timber.d("onStart method is called all jobs will be executed as per priority");

        // A new receiver is built on every onStart; it refetches countries when it reports
        // internet, and it does nothing on loss.
        myReceiver = new NetworkChangeReceiver() {
            @Override
            public void onInternetEnabled() {
                try {
                    callApi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNoInternet() {
            }
        };

        // The second receiver handles the user-facing side: the red snackbar on loss, and the
        // green one plus another fetch on recovery.
        connectionChecker = new NetworkAvailability(){
            @Override
            protected void onNoInternet() {
                showRedSnackBar();
            }

            @Override
            protected void onInternetEnabled() {
                showGreenSnackBar();
                try {
                    callApi();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Network.activityname = "main";
        // Registered on every Android version; onStop unregisters both.
        registerReceiver(myReceiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Both receivers listen for the same broadcast and are fresh instances each time, so every
        // onStart registration is matched by the onStop unregistration.
        registerReceiver(connectionChecker, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop method is called all process will be stopped without any further instructions");
        unregisterReceiver(myReceiver);
        unregisterReceiver(connectionChecker);
    }

    /**
     * Reads the stored apikey (empty when logged out), subscribes to the country request through
     * RxJava2ApiCallHelper and keeps the disposable; it also builds a SearchParams object and
     * stores its JSON in jsonObject.
     */
    private void callApi() throws JSONException {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String apikey = sharedPreferences.getString("apikey","");
        // A new empty list on each call.
        countriesArrayList = new ArrayList<>();
        Observable<JsonArray> observable = ApiHelper.getInstance(this).getService(CountryService.class)
                .getCountries(apikey);

        SearchParams searchParams = new SearchParams();
        Accommodation accommodation = new Accommodation();
        Child child = new Child();
        child.setIsExtraBed(true);
        child.setDob("2014-09-20");

        ArrayList<Child> children = new ArrayList<>();
        children.add(child);
        accommodation.setAdults("2");
        List<Accommodation> acc = new ArrayList<Accommodation>();
        acc.add(accommodation);
        searchParams.setApiKey("123");
        searchParams.setCountryId("112");
        searchParams.setNationalityId("112");
        searchParams.setNightsFrom("1");
        searchParams.setNightsTo("10");
        searchParams.setDateFrom("2019-05-01");
        searchParams.setDateTo("2019-08-31");
        searchParams.setAccommodations(acc);
        Gson gson = new Gson();
        // Gson serializes the parameters, and the org.json parse of that string is what can throw
        // the declared JSONException.
        String json = gson.toJson(searchParams);

        jsonObject = new JSONObject(json);
        System.out.println("printSearchParamObjInJsonFormatInAnotherWeAreInAnotherGalaxy______" + json);

        Disposable disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<JsonArray>() {
            @Override
            public void onSuccess(JsonArray jsonArray) {
                // The field is assigned before the null check, so a null response also replaces
                // the previous array.
                countryArray =jsonArray;
                Log.d(TAG, "onSuccess() called with: jsonArray = [" + jsonArray + "]");

                if (jsonArray != null)
                {
                    //json data added to room database on background thread
                    if (isValid(jsonArray.toString())) {
                        MainRoomDatabase mainRoomDatabase = MainRoomDatabase.getDatabase(getApplicationContext());
                        new MainRoomDatabase.PopulateDbAsync(mainRoomDatabase, jsonArray.toString()).execute();
                    }

                    if (countriesArrayList.size() > 2) {
                        Log.d(TAG, "balance country details" + countriesArrayList.get(2).getName());
                    }
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                Log.d(TAG, "onFailed() called with: throwable = [" + throwable + "]");
            }
        });
        // Kept so onDestroy can cancel it; a response that comes back after that never reaches the
        // callback.
        mCompositeDisposable.add(disposable);


    }

   /**
    * Writes the data to the app-private file config.txt, replacing earlier content, then enqueues
    * one MyWorker run; the job is enqueued only after the write and close succeed, and an
    * IOException is just logged.
    */
   private void writeToFile(String data,Context context){
       try {
           OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                   context.openFileOutput("config.txt", Context.MODE_PRIVATE));
           outputStreamWriter.write(data);
           outputStreamWriter.close();
           OneTimeWorkRequest otwReq= new OneTimeWorkRequest.Builder(MyWorker.class)
                   .build();

           WorkManager.getInstance().enqueue(otwReq);
       }
       catch (IOException e) {
           Log.e("Exception", "File write failed: " + e.toString());
       } 
   }

    /**
     * True only when an active network exists and reports connected; it uses the context field set
     * in onCreate, so it must not run before that.
     */
    public boolean checkInternet() {
        boolean flag = false;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if(networkInfo != null && networkInfo.isConnected()){
            flag = true;
        }

        return flag;
    }


    /**
     * Returns false only on JsonSyntaxException; success just means the text parses, whatever its
     * JSON shape.
     */
    public boolean isValid(String json) {
        try {
            new JsonParser().parse(json);
            return true;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

/**
 * Renders the throwable's stack trace into a String through a PrintWriter with auto-flush on, so
 * the buffer is complete when it is read.
 */
public static String getStackTrace(final Throwable throwable) {
         final StringWriter sw = new StringWriter();
         final PrintWriter pw = new PrintWriter(sw, true);
         throwable.printStackTrace(pw);
         return sw.getBuffer().toString();
    }
/**
 * Records the last selected page, starting at 0; the auto-advance timer uses currentIndex, not
 * this value.
 */
public class DetailOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private int currentPage;

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
        }

        public final int getCurrentPage() {
            return currentPage;
        }
    }

    /**
     * A short snackbar on the main content with a colored background, the montserrat_regular font
     * and up to 4 lines of text.
     */
    public void showGreenSnackBar() {

        Snackbar snackbar = Snackbar.make(mainContainer, "Internet connection enabled.", Snackbar.LENGTH_SHORT);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(Color.parseColor("#0b6623"));
        TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_regular));
        textView.setMaxLines(4);
        snackbar.show();

    }

    /**
     * LENGTH_INDEFINITE keeps it on screen until it is dismissed or another snackbar replaces it,
     * such as the one shown when the connection returns.
     */
    public void showRedSnackBar() {

        Snackbar snackbar = Snackbar.make(mainContainer, "Unable to connect", Snackbar.LENGTH_INDEFINITE);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(Color.parseColor("#C21807"));
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_regular));
        textView.setMaxLines(4);
        snackbar.show();

    }

    /**
     * Runs the HTTP probe at most twice: a second attempt happens only after the first fails, and
     * its result is returned. With two 10 s timeouts per attempt, a blocked network can take about
     * 40 s, so callers must be off the main thread.
     */
    public static boolean hasActiveInternetConnection(Context context) {
        if (isNetworkAvailable(context)) {
            if(connectGoogle(context)){
                return true;
            }
            return connectGoogle(context);
        } else {
            System.out.println("No network available! (in hasActiveInternetConnection())");
        }
        return false;
    }

    /**
     * Only checks that an active network exists, not that it is connected or can reach anything.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    /**
     * Plain HTTP GET with 10 s connect and read timeouts, disconnected once its status is read. Only
     * status 200 counts as success; any other status or an IOException returns false.
     */
    public static boolean connectGoogle(Context context)
    {
        try {
            // The probe address comes from the connectivity_probe_url string resource, so it can
            // be changed without touching this code.
            HttpURLConnection urlConnection = (HttpURLConnection) (new URL(context.getString(R.string.connectivity_probe_url)).openConnection());
            urlConnection.setRequestProperty("User-Agent", "Test");
            // Asks the server to close the connection after this response, so the probe does not
            // leave a kept-alive socket behind.
            urlConnection.setRequestProperty("Connection", "close");
            // 10 * 1000 = 10000 ms for the connect step, and the same bound for reading below.
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.connect();

            try {
                // The finally block disconnects even when returning, so the socket is released
                // whatever the status.
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    return true;
                }
                else return false;
            } finally {
                urlConnection.disconnect();
            }

        } catch (IOException e) {
            System.out.println("IOException in connectGoogle())");
            return false;
        }
    }

}
