/*
 * Hosts five search pages (hotel, flight, tour, excursion, service) in a pager whose tabs ignore
 * taps, and keeps a title text, the tab icons and a collapsible toolbar in step with the current
 * page. onCreate builds the adapter and gives each tab a custom icon view. It can open the tour
 * page from the "loader" extra, then wires tab and page listeners that hide the keyboard, swap
 * icons, retitle the screen and briefly pin the toolbar. The search button forwards to the tour
 * page's submitResults only while internetStatus is true; a connectivity receiver registered
 * between onStart and onStop keeps that flag. Entry and exit use paired slide animations.
 */
package travel.mik.www;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import travel.mik.www.excursionmodule.ExcursionSearchFragment;
import travel.mik.www.flightmodule.FlightSearchFragment;
import travel.mik.www.hotelmodule.HotelSearchFragment;
import travel.mik.www.networkconnection.Network;
import travel.mik.www.networkconnection.NetworkAvailability;
import travel.mik.www.networkconnection.NetworkChangeReceiver;
import travel.mik.www.servicemodule.ServicesSearchFragment;
import travel.mik.www.toursmodule.TourSearchFragment;
import travel.mik.www.utils.CustomBehaviours.CustomAppBarLayoutBehaviour;
import travel.mik.www.utils.HideKeyboard;

/**
 * Implementing the five fragment listener interfaces lets each page's fragment call back into this
 * activity; every one of those callbacks is empty here.
 */
public class SearchContainerActivity extends AppCompatActivity implements HotelSearchFragment.OnFragmentInteractionListener,TourSearchFragment.OnFragmentInteractionListener,FlightSearchFragment.OnFragmentInteractionListener , ExcursionSearchFragment.OnFragmentInteractionListener, ServicesSearchFragment.OnFragmentInteractionListener, Serializable {
    NestedScrollView nsContainerScroll;
    Toolbar toolbar;
    TextView tvTitle;
  @BindView(R.id.btSearchButton)
  Button btSearchButton;
    NonSwipeableViewPager viewPager;
    ViewPagerAdapter adapter;
    TabLayout tabLayout;
    AppBarLayout appBar;
    CoordinatorLayout mCoordinatorLayout;
    AppBarLayout.LayoutParams params;
    /**
     * Holds the elapsedRealtime of the last accepted search tap; starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;
    CoordinatorLayout.LayoutParams layoutParams;
    /**
     * Both receivers are created anew in each onStart and released in onStop.
     */
    public NetworkChangeReceiver myReceiver;
    public NetworkAvailability connectionChecker;
/**
 * The five custom tab views, in pager order 0 to 4; changeIconColor looks up the icons inside
 * them, so it can only run after onCreate has assigned them.
 */
LinearLayout linearLayoutOne, linearLayout2, linearLayout3, linearLayout4, linearLayout5;
   /**
    * Gates the tour search; it stays true until connectionChecker reports that there is no
    * internet.
    */
   boolean internetStatus = true;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_container);
        // Binding runs after setContentView so btSearchButton can be found in the inflated layout;
        // the returned unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        mCoordinatorLayout = findViewById(R.id.mCoordinatorView);
        appBar = findViewById(R.id.appbar);
         // Called right after setContentView so the slide-in entry transition replaces the default
         // one.
         onStartNewActivity();

        toolbar =  findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose android.R.id.home click is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The behaviour held by these app bar params is later cast to CustomAppBarLayoutBehaviour,
        // so the layout must give the app bar that behaviour or a ClassCastException follows.
        layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();

        nsContainerScroll = findViewById(R.id.nsContainerScroll);
    viewPager = findViewById(R.id.rv_HotelSearchResult);
        tvTitle = findViewById(R.id.textView);

        // Must run before setupWithViewPager so that the TabLayout creates one tab per adapter
        // page; the getTabAt(0) to getTabAt(4) calls below depend on there being five.
        setupViewPager(viewPager); //Initiates the manager and popultes Fragments

        //Get the tablayout displays each title for each of the fragments.
      tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // The TabLayout's first child holds one view per tab, so the loop below covers each tab.
        LinearLayout first = (LinearLayout)tabLayout.getChildAt(0);

        // tabs consume touches so they cannot be selected by tapping
        for (int i = 0; i < first.getChildCount(); i++) {
            first.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One inflated layout supplies all five custom tab views, picked out by the ids ll to ll5.
        View myView =  mInflater.inflate(R.layout.custom_tab_layout, null, false);
    linearLayoutOne =  myView.findViewById(R.id.ll);
        linearLayout2 =  myView.findViewById(R.id.ll2);
        linearLayout3 =  myView.findViewById(R.id.ll3);
        linearLayout4 =  myView.findViewById(R.id.ll4);
        linearLayout5 =  myView.findViewById(R.id.ll5);


    tabLayout.getTabAt(0).setCustomView(linearLayoutOne);
        tabLayout.getTabAt(1).setCustomView(linearLayout2);
        tabLayout.getTabAt(2).setCustomView(linearLayout3);
        tabLayout.getTabAt(3).setCustomView(linearLayout4);
        tabLayout.getTabAt(4).setCustomView(linearLayout5);




        Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
    int currentFragmentIndex = -1;
// Maps loader "1" to "5" onto indexes 0 to 4 and anything else onto -1; only index 0 leads to any
// action below.
switch (bundle.getString("loader")) {
    case "1":
          currentFragmentIndex = 0;
        break;
    case "2":
        currentFragmentIndex = 1;
        break;
    case "3":
        currentFragmentIndex = 2;
        break;
    case "4":
        currentFragmentIndex = 3;
        break;
    case "5":
        currentFragmentIndex = 4;
        break;
    default:
        currentFragmentIndex = -1;
}
// Loader "1" opens pager item 2, the tour page. The title and icon are set by hand because this
// setCurrentItem runs before the tab and page listeners below are added, so neither fires for it.
if(currentFragmentIndex == 0) {
viewPager.setCurrentItem(2);
    tvTitle.setText("TOUR SEARCH");
    changeIconColor("3");
}
    }

  tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each case hides the keyboard so that one left open on the previous page does not cover
        // the next page.
        HideKeyboard keyboard = new HideKeyboard();

        // Tab position p lights icon p+1, e.g. position 2 calls changeIconColor("3") and shows the
        // selected globe.
        switch (tab.getPosition()) {
            case 0:
                keyboard.hideKeyBoardFragment(SearchContainerActivity.this, getWindow().getDecorView().getRootView());
                changeIconColor("1");
                break;
            case 1:
                keyboard.hideKeyBoardFragment(SearchContainerActivity.this, getWindow().getDecorView().getRootView());

                changeIconColor("2");
                break;
            case 2:
                keyboard.hideKeyBoardFragment(SearchContainerActivity.this, getWindow().getDecorView().getRootView());

                changeIconColor("3");
                break;
            case 3:
                keyboard.hideKeyBoardFragment(SearchContainerActivity.this, getWindow().getDecorView().getRootView());

                changeIconColor("4");
                break;
            case 4:
                keyboard.hideKeyBoardFragment(SearchContainerActivity.this, getWindow().getDecorView().getRootView());

                changeIconColor("5");
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {


    }
});




        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Every page gets the same handling: the toolbar is pinned briefly and the title
                // comes from the adapter, e.g. position 3 shows "EXCURSION SEARCH".
                switch(position){

                    case 0 :
                        addAppBarScrollBehaviour();
                        tvTitle.setText(adapter.getPageTitle(position));
                        break;

                    case 1 :
                        addAppBarScrollBehaviour();
                        tvTitle.setText(adapter.getPageTitle(position));

                        break;

                    case 2 :
                        addAppBarScrollBehaviour();
                        tvTitle.setText(adapter.getPageTitle(position));

                        break;

                    case 3 :
                        addAppBarScrollBehaviour();
                        tvTitle.setText(adapter.getPageTitle(position));

                        break;


                    case 4 :
                        addAppBarScrollBehaviour();
                        tvTitle.setText(adapter.getPageTitle(position));

                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // addAppBarScrollBehaviour and expandAppBarLayout also restore these scroll flags.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        ((CustomAppBarLayoutBehaviour) layoutParams.getBehavior()).setScrollBehavior(true);


btSearchButton.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // mis-clicking prevention, using threshold of 2000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
            return;
        // The timestamp updates only for accepted taps. For example, after an accepted tap at
        // 10000 ms, a tap at 11500 ms is dropped (1500 < 2000) and one at 12100 ms goes through.
        lastClickTime = SystemClock.elapsedRealtime();

        // Switches on the page index as a string; only "2", the tour page, does any work, and the
        // other pages ignore the tap.
        switch (String.valueOf(viewPager.getCurrentItem())) {

            case "0":
                //hotel search page
                break;

            case "1":
                //flight search page
                break;

            case "2":
                //tour search page
                if(internetStatus) {
                    // getItem returns the instance created in setupViewPager, and the cast relies
                    // on the tour fragment being the third one added.
                    TourSearchFragment anotherFragment = (TourSearchFragment) adapter.getItem(viewPager.getCurrentItem());
                    anotherFragment.submitResults();
                }else{
                    Toast.makeText(SearchContainerActivity.this, "No Internet Access", Toast.LENGTH_LONG).show();
                }
                break;

            case "3":
                //excursion search page
                break;

            case "4":
                //service search page
                break;
        }

    }
});


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes touches straight to the default handling.
        return super.onTouchEvent(event);

    }

    /**
     * The order of these calls fixes pager positions 0 to 4. The loader mapping, both listeners,
     * the search button switch and changeIconColor all depend on that order.
     */
    private void setupViewPager(ViewPager viewPager){
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HotelSearchFragment(), "HOTEL SEARCH");
        adapter.addFragment(new  FlightSearchFragment(), "FLIGHT SEARCH");
        adapter.addFragment(new  TourSearchFragment(), "TOUR SEARCH");
        adapter.addFragment(new  ExcursionSearchFragment(), "EXCURSION SEARCH");
        adapter.addFragment(new  ServicesSearchFragment(), "SERVICE SEARCH");
        viewPager.setAdapter(adapter);
    }

    /**
     * Interaction callbacks from the fragments are accepted and ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onDatePickerOpened(int requestCode) {

    }

    /**
     * Keeps fragments and their titles in two parallel lists, indexed by pager position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to getCount()-1 makes the list throw IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }



        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appending to both lists together keeps them the same length, so the title at index i
         * always belongs to the fragment at index i.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public void showToolbar(){
        // The Handler is bound to the calling thread's looper; called from the UI thread, it runs
        // expandToolbar there about 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                expandToolbar();
            }
        }, 1000);
    }

    public void expandToolbar(){

        // With no behaviour set on the app bar this is null and nothing happens; an offset of 0
        // puts the app bar back at its fully expanded position.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();

        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedFling(mCoordinatorLayout, appBar, null, 0, 1, true);
        }

    }
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes the screen just as back does.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // Back is routed through finish so the exit slide animation also plays here.
        this.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, as the platform requires, so the slide-out replaces the
        // default closing animation.
        onLeaveThisActivity();
    }

    protected void onStartNewActivity() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        } // onStartNewActivity()

        protected void onLeaveThisActivity() {
        // Mirrors onStartNewActivity: entering slides in from the right, and leaving slides back
        // out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } // onLeaveThisActivity()

/**
 * Both branches restore the scroll flags and the custom behaviour, so the result does not depend on
 * isExpanded.
 */
public void expandAppBarLayout(){
    // This local shadows the params field, but it reads the same toolbar layout params object.
    AppBarLayout.LayoutParams params =
            (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);

    boolean isExpanded = false;
    // The app bar counts as expanded when its bottom equals its height, i.e. its top sits at 0.
    // For example, height 168 and bottom 168 gives expanded, while collapsing it by 100 gives
    // bottom 68 and not expanded.
    isExpanded = ((appBar.getHeight()-appBar.getBottom()) == 0);
    if(isExpanded) {
        ((CustomAppBarLayoutBehaviour) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior()).setScrollBehavior(true);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

    }else{
        ((CustomAppBarLayoutBehaviour) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior()).setScrollBehavior(true);
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
    }
}
    /**
     * Clearing the flags pins the toolbar during the page change. After 200 ms the scroll
     * flag and custom behaviour are restored.
     */
    public void addAppBarScrollBehaviour(){
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);

        new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            ((CustomAppBarLayoutBehaviour) layoutParams.getBehavior()).setScrollBehavior(true);

            // Hiding and then showing the app bar in one runnable forces a new layout pass, so the
            // restored scroll flags take effect.
            appBar.setVisibility(View.GONE);
            appBar.setVisibility(View.VISIBLE);

        }
    }, 200);

    }


    /**
     * Each of the five icons gets its selected drawable when the key equals its tab number and the
     * unselected one otherwise. So "3" lights only the globe, and a key outside "1" to "5" leaves
     * all five unselected.
     */
    public void changeIconColor(String selectedTav){
         ImageView imageViewOne =  linearLayoutOne.findViewById(R.id.iv1);
        ImageView imageViewTwo =linearLayout2.findViewById(R.id.iv2);
        ImageView imageViewThree =linearLayout3.findViewById(R.id.iv3);
        ImageView imageViewFour =linearLayout4.findViewById(R.id.iv4);
        ImageView imageViewFive =linearLayout5.findViewById(R.id.iv5);

if(selectedTav.equals("1"))imageViewOne.setImageResource(R.drawable.ic_hotel_selected);
        else imageViewOne.setImageResource(R.drawable.ic_hotel_unselected);

        if(selectedTav.equals("2"))imageViewTwo.setImageResource(R.drawable.ic_tab_plane_selected);
        else imageViewTwo.setImageResource(R.drawable.ic_tab_plane_unselected);

        if(selectedTav.equals("3"))imageViewThree.setImageResource(R.drawable.ic_globe_selected);
        else imageViewThree.setImageResource(R.drawable.ic_globe_unselected);

        if(selectedTav.equals("4"))imageViewFour.setImageResource(R.drawable.ic_guide_selected);
        else imageViewFour.setImageResource(R.drawable.ic_guide_unselected);

        if(selectedTav.equals("5"))imageViewFive.setImageResource(R.drawable.ic_tab_bus1_selected);
        else imageViewFive.setImageResource(R.drawable.ic_tab_bus1_unselected);

    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound button; a second unbind would throw IllegalStateException from the
        // binding class.
        unbinder.unbind();

    }
    private Unbinder unbinder;

    @Override
    public void onStart() {
        super.onStart();
        // The callbacks of this receiver are empty, so only connectionChecker changes
        // internetStatus.
        myReceiver = new NetworkChangeReceiver() {
            @Override
            public void onNoInternet() {
            }

            @Override
            public void onInternetEnabled() {
            }
        };

        connectionChecker = new NetworkAvailability() {
            @Override
            protected void onNoInternet() {
                // The flag flips before the toast so the next search tap already sees the device
                // as offline.
                internetStatus = false;
                // Posting to the main looper makes the toast get created on the UI thread,
                // whatever thread reports the change.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(() -> Toast.makeText(SearchContainerActivity.this, "No Internet Access.", Toast
                        .LENGTH_LONG).show());


            }

            @Override
            protected void onInternetEnabled() {
                internetStatus = true;
            }

        };

        // Sets the static Network.activityname to "main" each time this screen starts.
        Network.activityname = "main";
        // Registered only on API 24 and above; on older versions neither receiver runs and
        // internetStatus keeps its last value. onStop tests the same condition so each unregister
        // matches a register, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registerReceiver(connectionChecker, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
            unregisterReceiver(connectionChecker);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showGreenSnackBar(){
        // Short green confirmation. Anchoring to btSearchButton with TOP gravity makes the
        // CoordinatorLayout place it just above the search button.
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, "Internet connection enabled.", Snackbar.LENGTH_SHORT);

        View snackView = snackbar.getView();
        snackView.setBackgroundColor(Color.parseColor("#0b6623"));
        TextView textView = (TextView) snackView.findViewById(R.id.snackbar_text);
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_regular));
        textView.setMaxLines(4);

        CoordinatorLayout.LayoutParams params =(CoordinatorLayout.LayoutParams) snackView.getLayoutParams();
        params.setAnchorId(R.id.btSearchButton);
        params.anchorGravity = Gravity.TOP;
        params.gravity = Gravity.TOP;
        snackView.setLayoutParams(params);

        snackbar.show();

    }
    public void showRedSnackBar(){
        // LENGTH_INDEFINITE keeps this red message on screen until it is dismissed or replaced; it
        // uses the same anchoring above the search button as the green one.
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, "Unable to connect", Snackbar.LENGTH_INDEFINITE);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(Color.parseColor("#C21807"));
        textView.setTypeface(ResourcesCompat.getFont(this, R.font.montserrat_regular));
        textView.setMaxLines(4);

        CoordinatorLayout.LayoutParams params =(CoordinatorLayout.LayoutParams) snackView.getLayoutParams();
        params.setAnchorId(R.id.btSearchButton);
        params.anchorGravity = Gravity.TOP;
        params.gravity = Gravity.TOP;
        snackView.setLayoutParams(params);
        snackbar.show();

    }



    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean checkInternet() {
        boolean success = false;

        // network connectivity manager
        ConnectivityManager  connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            success = true; // has internet access
        }

        return success;
    }


}
