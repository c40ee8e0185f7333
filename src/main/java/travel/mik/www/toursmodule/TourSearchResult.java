/*
 * Shows tour search results in an activity whose non-swipeable pager holds three fragments: a
 * filter panel at index 0, the result list at index 1 and a sort panel at index 2. The pager opens
 * on index 1. The top-bar filter and sort areas and the two bottom buttons move between these
 * pages and record in clickFlag which action was taken last. Public getters expose the intent
 * data, captured filter data and these flags to callers. onCreate must read the launching intent
 * before the getters are useful, and the network receivers live from onStart to onStop.
 */
package travel.mik.www.toursmodule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import travel.mik.www.MainActivity;
import travel.mik.www.NonSwipeableViewPager;
import travel.mik.www.R;
import travel.mik.www.networkconnection.Network;
import travel.mik.www.networkconnection.NetworkChangeReceiver;
import travel.mik.www.parameters.SearchParams;

/**
 * Implements the three fragments' listener interfaces so they can report back; of these callbacks
 * only onRadioButtonClick stores anything.
 */
public class TourSearchResult extends AppCompatActivity implements TourSearchFilter.OnFragmentInteractionListener, TourSearchSort.OnFragmentInteractionListener,TourSearchResultSort.OnFragmentInteractionListener{
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.imageButton3)
    ImageButton ibUser;
    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.ibFilterIcon)
    ImageButton ibFilter;
    @BindView(R.id.ibSortIcon)
    ImageButton ibSort;
    @BindView(R.id.imageButton4)
    ImageButton ibSearch;
    @BindView(R.id.tabLayout)
    ConstraintLayout clSubMenuLayout;
    @BindView(R.id.vp_HotelSearchResult)
    NonSwipeableViewPager vpTourSearchFragmentHolder;
    @BindView(R.id.bottomNavigation)
    BottomNavigationView bnvTourSearchResult;
    /**
     * Built in setupViewPager. The casts in the click listeners depend on its page order: filter,
     * result, sort.
     */
    ViewPagerAdapter adapter;
    /**
     * Replaced in onCreate by the intent extra, so this initial instance matters only before then.
     */
    SearchParams searchParameter =new SearchParams();
    @BindView(R.id.clFilterButton)
    ConstraintLayout clFilter;
    @BindView(R.id.clSortButton)
    ConstraintLayout clSort;
    @BindView(R.id.btFilterNow)
    Button btFilterNow;
    @BindView(R.id.btSortNow)
    Button btSortNow;
    @BindView(R.id.clMainLayout)
    CoordinatorLayout mainLayout;
    public NetworkChangeReceiver myReceiver;
    /**
     * filterJson is read from the result page when moving to the filter panel.
     * filterDatatoRecycler is read from the filter page when returning to the results.
     */
    String filterJson,filterDatatoRecycler;
    @BindView(R.id.tvFilterText)
    TextView tvFilterLabel;
    @BindView(R.id.tvSortText)
    TextView tvSortLabel;
    public NetworkChangeReceiver connectionChecker;
    /**
     * Starts true and changes only in connectionChecker's callbacks.
     */
    boolean internetStatus=true;
    String guestCount,datapacket,childlist;
    /**
     * Set to "1" when the filter panel is entered from the top bar or applied with btFilterNow,
     * and to "2" for the matching sort actions. It stays "none" until one of these happens.
     */
    String clickFlag="none";
    /**
     * Holds the latest value passed to onRadioButtonClick.
     */
    String radioButtonClick="none";
    @BindView(R.id.textView)
    TextView tvTitle;
    String countryid,countryName;
    @BindView(R.id.nsHotelSearch)
    NestedScrollView nsTourSearchResult;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_search_result);
        // Binding must come before any use of the annotated fields. The returned Unbinder is
        // released in onDestroy.
        this.unbinder = ButterKnife.bind(this);
        onStartNewActivity();
        Intent intent=getIntent();
        // The launching intent must carry a SearchParams under "searchParameter"; without it the
        // next line throws a NullPointerException.
        searchParameter = (SearchParams) intent.getSerializableExtra("searchParameter");
        countryid=searchParameter.getCountryId();
        guestCount=intent.getStringExtra("guestCount");
        countryName=intent.getStringExtra("destination");
        datapacket=intent.getStringExtra("datapacket");
        childlist=intent.getStringExtra("childlist");
        Gson gson = new Gson();
        // Serialized only for the console print that follows.
        String hotelSearchParamInJsonFormat = gson.toJson(searchParameter);
        System.out.println("printSearchParamObjInJsonFormatInAnother______"+hotelSearchParamInJsonFormat);

        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        // Shows the up arrow, which onOptionsItemSelected turns into finish().
        actionbar.setDisplayHomeAsUpEnabled(true);


        // Must run before the listeners below can be used, since each of them reads adapter.
        setupViewPager(vpTourSearchFragmentHolder);
        // Only home acts: it starts MainActivity with NEW_TASK and CLEAR_TOP, which removes
        // activities above an existing instance in the task, then plays the reverse slide. Filter
        // and notification are consumed with no action. Any other id returns false, so that item
        // is not shown as selected.
        bnvTourSearchResult.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.action_home:
                    Intent intent1=new Intent(TourSearchResult.this, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    onLeaveThisActivity();
                    break;
                case R.id.action_filter:
                    break;
               case R.id.action_notification:
                    break;
               default:
                    return false;
            }
            return true;
        });

        clFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the result page reports at least one result. From another
                // page it returns to the results and shows the bottom bar. From the results it
                // saves the result page's filter data, opens the filter panel, shows only
                // btFilterNow and hides the bottom bar.
                if (((TourSearchSort) adapter.getItem(1)).resultArrayCount()>0){
                if (vpTourSearchFragmentHolder.getCurrentItem()!=1) {
                    vpTourSearchFragmentHolder.setCurrentItem(1);
                    bnvTourSearchResult.setVisibility(View.VISIBLE);

                    System.out.println("clickTopbarStatus_______1");
                } else {
                    filterJson=((TourSearchSort) adapter.getItem(1)).getFilterData();
                    System.out.println("textdataprint____"+filterJson);
                    vpTourSearchFragmentHolder.setCurrentItem(0);
                    btFilterNow.setVisibility(View.VISIBLE);
                    btSortNow.setVisibility(View.GONE);
                    bnvTourSearchResult.setVisibility(View.GONE);
                    System.out.println("clickTopbarStatus_______2");
                    clickFlag="1";
                }
                }
            }
        });
        clSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result-count gate as the filter area. From either panel it captures the
                // filter page's data and returns to index 1. From the results it opens the sort
                // panel at index 2 with only btSortNow visible.
                if (((TourSearchSort) adapter.getItem(1)).resultArrayCount()>0) {

                    if (vpTourSearchFragmentHolder.getCurrentItem() != 1) {
                        filterDatatoRecycler = ((TourSearchFilter) adapter.getItem(0)).getDataForTourPackageResult();
                        vpTourSearchFragmentHolder.setCurrentItem(1);
                        bnvTourSearchResult.setVisibility(View.VISIBLE);
                        System.out.println("clickTopbarStatus_______3");
                    } else {
                        vpTourSearchFragmentHolder.setCurrentItem(2);
                        btFilterNow.setVisibility(View.GONE);
                        btSortNow.setVisibility(View.VISIBLE);
                        bnvTourSearchResult.setVisibility(View.GONE);
                        System.out.println("clickTopbarStatus_______4");
                        clickFlag="2";

                    }
                }
            }
        });

        btFilterNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No result-count gate here. Off the results page, it applies the filter: it
                // captures page 0's data, sets clickFlag to "1" and returns to the results. On the
                // results page it opens the sort panel instead.
                if (vpTourSearchFragmentHolder.getCurrentItem()!=1) {
                    filterDatatoRecycler=((TourSearchFilter) adapter.getItem(0)).getDataForTourPackageResult();
                    clickFlag="1";
                    vpTourSearchFragmentHolder.setCurrentItem(1);
                    bnvTourSearchResult.setVisibility(View.VISIBLE);
                    System.out.println("pagetracking____1");
                }
                else {
                    vpTourSearchFragmentHolder.setCurrentItem(2);
                    btFilterNow.setVisibility(View.GONE);
                    btSortNow.setVisibility(View.VISIBLE);
                    bnvTourSearchResult.setVisibility(View.GONE);
                    System.out.println("pagetracking____2");
                }

            }
        });
        btSortNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Off the results page, it sets clickFlag to "2" and returns to the results. On
                // the results page it saves the result page's filter data and opens the filter
                // panel at index 0.
                if (vpTourSearchFragmentHolder.getCurrentItem()!=1) {
                    clickFlag="2";
                    vpTourSearchFragmentHolder.setCurrentItem(1);
                    bnvTourSearchResult.setVisibility(View.VISIBLE);
                    System.out.println("pagetracking____3");
                    System.out.println("gettingstausvaluesort______"+((TourSearchResultSort) adapter.getItem(2)).getSortSelection());
                }
                else {
                    filterJson=((TourSearchSort) adapter.getItem(1)).getFilterData();
                    System.out.println("textdataprint____"+filterJson);
                    vpTourSearchFragmentHolder.setCurrentItem(0);
                    btFilterNow.setVisibility(View.VISIBLE);
                    btSortNow.setVisibility(View.GONE);
                    bnvTourSearchResult.setVisibility(View.GONE);
                    System.out.println("pagetracking____4");

                }

            }
        });
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the ButterKnife bindings; the bound view fields are null afterwards.
        this.unbinder.unbind();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Both callbacks here are empty. Only connectionChecker updates internetStatus and shows
        // snackbars.
        myReceiver = new NetworkChangeReceiver() {
            @Override
            public void onNoInternet() {

            }

            @Override
            public void onInternetEnabled() {

            }
        };
        // New receivers are created on each onStart, so onStop unregisters exactly the pair that
        // the same start registered.
        connectionChecker = new NetworkChangeReceiver() {
            @Override
            protected void onNoInternet() {
                internetStatus=false;
                showRedSnackBar();
            }

            @Override
            protected void onInternetEnabled() {
                internetStatus=true;
                showGreenSnackBar();
            }
        };
        Network.activityname="main";
        // Registration happens only on API level N or higher. onStop uses the same check, so it
        // unregisters only receivers that were registered.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registerReceiver(connectionChecker, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            unregisterReceiver(myReceiver);
            unregisterReceiver(connectionChecker);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        onLeaveThisActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow arrives as android.R.id.home and closes the activity like back
        // does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected void onStartNewActivity() {
        // Forward transition: the new screen slides in from the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void onLeaveThisActivity() {
        // Reverse of onStartNewActivity, sliding content back out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
    @Override
    public void onRadioButtonClick(String radiostatus){
        radioButtonClick=radiostatus;
        System.out.println("clickstatuscapture________"+radioButtonClick);
    }

    @Override
    public void finish() {
        super.finish();
        onLeaveThisActivity();
    }

    private void setupViewPager(ViewPager viewPager){

        adapter=new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new TourSearchFilter(),"TOUR SEARCH FILTER");
        adapter.addFragment(new TourSearchSort(),"TOUR SEARCH SORT");
        adapter.addFragment(new TourSearchResultSort(),"TOUR SEARCH SORT RESULT");
        viewPager.setAdapter(adapter);
        // Opens on the results page at index 1 rather than the filter panel at 0.
        viewPager.setCurrentItem(1);
    }
    /**
     * Keeps fragments and titles in two parallel lists indexed by position. getItem returns the
     * same instances that were added, so the activity can cast them and call their methods
     * directly.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
        }


        @Override
        public Fragment getItem(int position){
            return mFragmentList.get(position);
        }
        @Override
        public int getCount(){
            return mFragmentList.size();
        }

        /**
         * Appending to both lists together keeps each title at the same index as its fragment.
         */
        void addFragment(Fragment fragment, String title){
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position){
            return mFragmentTitleList.get(position);
        }
    }
    public SearchParams getParameter(){
        return searchParameter;
    }
    public String getGuestCount(){
        return guestCount;
    }
    public String getCountryName(){
        return countryName;
    }

    public String getDataPacket(){
        return datapacket;
    }
    public String getChildList(){
        return childlist;
    }
    public boolean getInternetStatus(){
        // Reflects the last broadcast handled by connectionChecker, not a fresh query;
        // checkInternet asks the system directly.
        return internetStatus;
    }
    public void showGreenSnackBar(){
        // Shown briefly, whereas the offline bar stays until replaced.
        Snackbar snackbar = Snackbar.make(mainLayout, "Internet connection enabled.", Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(Color.parseColor("#0b6623"));
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        Typeface typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular);
        textView.setTypeface(typeface);
        textView.setMaxLines(4);  // show multiple line
        // Anchoring to the bottom navigation with TOP gravity places the bar just above it rather
        // than over it. The cast relies on the snackbar sitting inside a CoordinatorLayout such as
        // mainLayout.
        CoordinatorLayout.LayoutParams params=(CoordinatorLayout.LayoutParams)snackbar.getView().getLayoutParams();
        params.setAnchorId(R.id.bottomNavigation);  /* anchor the Snackbar to the bottom navigation */
        params.anchorGravity = Gravity.TOP;
        params.gravity = Gravity.TOP;
        snackbar.getView().setLayoutParams(params);
        snackbar.show();
    }
    public void showRedSnackBar(){
        // LENGTH_INDEFINITE keeps this warning up until dismissed or until another snackbar, such
        // as the green one, replaces it.
        Snackbar snackbar = Snackbar.make(mainLayout, "Unable to connect", Snackbar.LENGTH_INDEFINITE);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbar.getView().setBackgroundColor(Color.parseColor("#C21807"));
        Typeface typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular);
        textView.setTypeface(typeface);
        textView.setMaxLines(4);  // show multiple line
        CoordinatorLayout.LayoutParams params=(CoordinatorLayout.LayoutParams)snackbar.getView().getLayoutParams();
        params.setAnchorId(R.id.bottomNavigation);  /* anchor the Snackbar to the bottom navigation */
        params.anchorGravity = Gravity.TOP;
        params.gravity = Gravity.TOP;
        snackbar.getView().setLayoutParams(params);
        snackbar.show();
    }
    public boolean checkInternet() {
        ConnectivityManager connectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo= connectivityManager.getActiveNetworkInfo();
        // False when there is no active network or when it exists but is not connected.
        return(networkInfo!=null&& networkInfo.isConnected());
    }
    public String getFilterData(){
        return filterJson;
    }
    public void setFilterTab(){
        // Restores the active filter icon and a black label. setFilterAndSort greys out both tabs.
        ibFilter.setImageResource(R.drawable.ic_filter);
        tvFilterLabel.setTextColor(Color.BLACK);
    }
    public void setSortTab(){
        ibSort.setImageResource(R.drawable.ic_levels);
        tvSortLabel.setTextColor(Color.BLACK);
    }
    public void setFilterAndSort(){
        // Switches both tabs to their disabled icons and grey labels at once.
        ibSort.setImageResource(R.drawable.ic_levels_disable);
        tvSortLabel.setTextColor(Color.parseColor("#A5A9AC"));
        ibFilter.setImageResource(R.drawable.ic_filter_disable);
        tvFilterLabel.setTextColor(Color.parseColor("#A5A9AC"));
    }
    public String getClickStatus(){
        // Returns "none", "1" or "2", as set by the click listeners.
        return clickFlag;
    }
    public String getRadioButtonClick(){
        return radioButtonClick;
    }
    public String getRecyclerFilterData(){
        return filterDatatoRecycler;
    }
    public String getCountryId(){
        return countryid;
    }
    public void showDialog(){
        final Dialog dialog = new Dialog(this);
        // Untitled dialog showing the sort_dialog layout. Since it is cancelable, the back key
        // closes it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sort_dialog);
        dialog.show();
    }
}
