/*
 * Hosts a non-swipeable three-page pager of booking fragments: filter on page 0, results on page 1
 * and sort on page 2. The page starts on results and moves between pages from the filter and sort
 * tabs and the two "now" buttons. The activity pulls data out of the fragments by casting
 * adapter.getItem results, and keeps it in fields (clickFlag, radioButtonClick, filterJson,
 * filterDatatoRecycler) that the public getters hand back. The bottom navigation is shown on the
 * results page and hidden on the other two, and slide transitions run on entry and on exit.
 */
package travel.mik.www.mybookings;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import travel.mik.www.MainActivity;
import travel.mik.www.NonSwipeableViewPager;
import travel.mik.www.R;

/**
 * Implements the three fragments' listener interfaces so they can call back here; only
 * onRadioButtonClick records anything.
 */
public class MyBookingsActivity extends AppCompatActivity implements
        MyBookingFilter.OnFragmentInteractionListener,MyBookingSort.OnFragmentInteractionListener,MyBookingResult.OnFragmentInteractionListener{

    private static final String TAG = "MyBookingsActivity";
    boolean internetStatus=true;

    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar2)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView tvTitle;
    @BindView(R.id.imageButton3)
    ImageButton ibUser;
    @BindView(R.id.tabLayout)
    ConstraintLayout clSubMenuLayout;
    @BindView(R.id.clFilterButton)
    ConstraintLayout clFilter;
    @BindView(R.id.clSortButton) ConstraintLayout clSort;
    @BindView(R.id.ibFilterIcon) ImageButton ibFilter;
    @BindView(R.id.tvFilterText) TextView tvFilterLabel;
    @BindView(R.id.ibSortIcon) ImageButton ibSort;
    @BindView(R.id.tvSortText) TextView tvSortLabel;
    @BindView(R.id.nsMyBookingResult)
    NestedScrollView nsMyBookingResult;
    @BindView(R.id.vp_MyBookingResults)
    NonSwipeableViewPager vp_MyBookingResults;
    @BindView(R.id.bottomNavigation)
    BottomNavigationView bnvMyBookingResult;
    @BindView(R.id.btFilterNow) Button btFilterNow;
    @BindView(R.id.btSortNow) Button btSortNow;
    @BindView(R.id.clMainLayout)
    CoordinatorLayout mainLayout;


    Unbinder unbinder;
    ViewPagerAdapter adapter;

    /**
     * filterJson is captured from the results page before moving to the filter page, and
     * filterDatatoRecycler is captured from the filter page before moving to the results page;
     * both stay null until the first such move.
     */
    String countryName,childlist,guestCount,countryid,filterJson,filterDatatoRecycler,datapacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bookings);
        // The returned Unbinder is kept so that onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this);

        // Calling overridePendingTransition during onCreate sets the animation for the transition
        // into this activity.
        onStartNewActivity();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // above.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Creates the adapter that every click listener below casts pages from, so it must run
        // before any of them can fire.
        setupViewPager(vp_MyBookingResults);


        bnvMyBookingResult.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_home:
                        Intent intent = new Intent(this, MainActivity.class);
                        // CLEAR_TOP reuses an existing MainActivity in the task and finishes the
                        // activities above it, which includes this one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        onLeaveThisActivity();
                    return true;
                // The filter and notification items consume the selection without doing anything.
                case R.id.action_filter:
                    return true;
                case R.id.action_notification:
                    return true;
            }
            return false;
        });

        clFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab does nothing while the results page reports zero results. On results
                // (page 1) it saves that page's filter data and opens the filter page; on page 0
                // or page 2 it returns to results. So pressing it from the sort page goes to
                // results, not to filter.
                if(((MyBookingResult) (adapter.getItem(1))).resultArrayCount() > 0){
                    if(vp_MyBookingResults.getCurrentItem() != 1){
                       vp_MyBookingResults.setCurrentItem(1);
                       bnvMyBookingResult.setVisibility(View.VISIBLE);
                       System.out.println("clickTopbarStatus_______1");
                    } else{
                        filterJson = ((MyBookingResult) (adapter.getItem(1))).getFilterData();
                        System.out.println("textdataprint____"+filterJson);
                        vp_MyBookingResults.setCurrentItem(0);
                        btFilterNow.setVisibility(View.VISIBLE);
                        btSortNow.setVisibility(View.GONE);
                        bnvMyBookingResult.setVisibility(View.GONE);
                        System.out.println("clickTopbarStatus_______2");
                        // "1" records that the filter path was taken last; it is read back through
                        // getClickStatus.
                        clickFlag = "1";
                    }
                }
            }
        });

        clSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the filter tab. From page 0 or 2 it returns to results and first reads
                // the filter page's data, even when leaving the sort page. From results it opens
                // the sort page and copies the current sort choice into radioButtonClick.
                if(((MyBookingResult) (adapter.getItem(1))).resultArrayCount() > 0){
                    if(vp_MyBookingResults.getCurrentItem() != 1){
                        filterDatatoRecycler = ((MyBookingFilter) (adapter.getItem(0))).getDataForTourPackageResult();
                        vp_MyBookingResults.setCurrentItem(1);
                        bnvMyBookingResult.setVisibility(View.VISIBLE);
                        System.out.println("clickTopbarStatus_______3");
                    } else{
                        vp_MyBookingResults.setCurrentItem(2);
                        btFilterNow.setVisibility(View.GONE);
                        btSortNow.setVisibility(View.VISIBLE);
                        bnvMyBookingResult.setVisibility(View.GONE);
                        System.out.println("clickTopbarStatus_______4");
                        clickFlag = "2";
                        radioButtonClick = ((MyBookingSort) (adapter.getItem(2))).getSortSelection();
                    }
                }
            }
        });

        // On the filter page this applies the filter: it reads the filter data, sets flag "1" and
        // shows results. If it is pressed while results are shown, it opens the sort page instead.
        btFilterNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vp_MyBookingResults.getCurrentItem() != 1){
                    filterDatatoRecycler = ((MyBookingFilter) (adapter.getItem(0))).getDataForTourPackageResult();
                    clickFlag = "1";
                    vp_MyBookingResults.setCurrentItem(1);
                    bnvMyBookingResult.setVisibility(View.VISIBLE);
                    btFilterNow.setVisibility(View.GONE);
                    System.out.println("pagetracking____1");
                } else{
                    vp_MyBookingResults.setCurrentItem(2);
                    btFilterNow.setVisibility(View.GONE);
                    btSortNow.setVisibility(View.VISIBLE);
                    bnvMyBookingResult.setVisibility(View.GONE);
                    System.out.println("pagetracking____2");
                }
            }
        });

        // On the sort page this returns to results with flag "2"; radioButtonClick is not reread
        // here and relies on onRadioButtonClick having been called. On results it jumps to the
        // filter page and saves filterJson.
        btSortNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(vp_MyBookingResults.getCurrentItem() != 1){
                    clickFlag = "2";
                    vp_MyBookingResults.setCurrentItem(1);
                    bnvMyBookingResult.setVisibility(View.VISIBLE);
                    btSortNow.setVisibility(View.GONE);
                    System.out.println("pagetracking____3");
                    System.out.println("gettingstausvaluesort______" + ((MyBookingSort) (adapter.getItem(2))).getSortSelection());
                } else{
                    filterJson = ((MyBookingResult) (adapter.getItem(1))).getFilterData();
                    System.out.println("textdataprint____"+filterJson);
                    vp_MyBookingResults.setCurrentItem(0);
                    btFilterNow.setVisibility(View.VISIBLE);
                    btSortNow.setVisibility(View.GONE);
                    bnvMyBookingResult.setVisibility(View.GONE);
                    System.out.println("pagetracking____4");
                }
            }
        });

        // A ViewModel scoped to this activity is the same instance that fragments get when they
        // request MyBookingViewModel from this activity.
        MyBookingViewModel myBookingViewModel = ViewModelProviders.of(this).get(MyBookingViewModel.class);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulls every bound view field; calling unbind a second time on the same binding throws.
        unbinder.unbind();
    }


    @Override
    public void onBackPressed() {
        // The finish override below already applies the exit slide.
        finish();
        onLeaveThisActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow closes the activity; the exit animation comes from the finish
            // override.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * getItem returns the instance added through addFragment, or the one the pager placed there
     * (after recreation, the restored page), and the activity casts those instances to call their
     * methods directly.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // List.set needs the slot to exist, so all three addFragment calls must happen before
            // the pager instantiates any page.
            mFragmentList.set(position, fragment);
            return fragment;
        }

        /**
         * The order of the calls fixes the positions (0 filter, 1 result, 2 sort) that the click
         * listeners cast by index.
         */
        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are kept in a list parallel to the fragments, filled by the same addFragment
            // call.
            return mFragmentTitleList.get(position);
        }
    }



    @Override
    public void finish() {
        super.finish();
        // Runs after every finish(), so each way out of the activity gets the reverse slide.
        onLeaveThisActivity();
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new MyBookingFilter(), "MY BOOKING FILTER");
        adapter.addFragment(new MyBookingResult(), "MY BOOKING RESULT");
        adapter.addFragment(new MyBookingSort(), "MY BOOKING SORT");

        viewPager.setAdapter(adapter);
        // Opens on the results page, which is the page the tab logic treats as home.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Stays "none" until the sort page reports a choice or the sort tab copies one.
     */
    String radioButtonClick = "none";
    @Override
    public void onRadioButtonClick(String selectStatus) {
        radioButtonClick = selectStatus;
        System.out.println("clickstatuscapture________"+selectStatus);
    }

    /**
     * Switches the filter tab's icon and label to their active look.
     */
    public void setFilterTab(){
        ibFilter.setImageResource(R.drawable.ic_filter);
        tvFilterLabel.setTextColor(Color.BLACK);
    }

    /**
     * Switches the sort tab's icon and label to their active look.
     */
    public void setSortTab(){
        ibSort.setImageResource(R.drawable.ic_levels);
        tvSortLabel.setTextColor(Color.BLACK);
    }

    /**
     * Dims both tabs' icons and labels to the grey disabled look.
     */
    public void setFilterAndSort(){
        ibSort.setImageResource(R.drawable.ic_levels_disable);
        tvSortLabel.setTextColor(Color.parseColor("#A5A9AC"));
        ibFilter.setImageResource(R.drawable.ic_filter_disable);
        tvFilterLabel.setTextColor(Color.parseColor("#A5A9AC"));
    }

    /**
     * "none" at start, "1" after a filter path and "2" after a sort path; it is never reset.
     */
    String clickFlag ="none";
    public String getClickStatus(){
        Log.d(TAG, "getClickStatus: "+clickFlag);
        return clickFlag;
    }

    public String getRadioButtonClick(){
        Log.d(TAG, "getRadioButtonClick: "+radioButtonClick);
        return radioButtonClick;
    }

    /**
     * Returns null until a move away from the results page has captured the data.
     */
    public String getFilterData(){    return filterJson;    }

    /**
     * Returns null until a move away from the filter page has captured the data.
     */
    public String getRecyclerFilterData(){    return filterDatatoRecycler;    }

    protected void onStartNewActivity() {
        // Slides in from the right when entering.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    protected void onLeaveThisActivity() {
        // The reverse slide, used for home, back and finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
