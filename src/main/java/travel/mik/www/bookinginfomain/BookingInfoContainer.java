/*
 * Hosts a three-tab booking detail screen with a side drawer and a bottom navigation bar. onCreate
 * binds the views and copies order details from the intent into a request map and an Info object
 * for BookingInfoMainViewModel. It then starts the booking request and observes two results: one
 * toggles a frame, the other fills four header texts. Next it builds the drawer, the pager and the
 * custom tab views. onResume watches the stored email to switch the drawer header and the nav_c5
 * title between guest and signed-in, and onNavigationItemSelected reads that title to choose login
 * or logout.
 */
package travel.mik.www.bookinginfomain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import travel.mik.www.LoginActivity;
import travel.mik.www.MainActivity;
import travel.mik.www.NonSwipeableViewPager;
import travel.mik.www.R;
import travel.mik.www.bookinginfomain.model.Info;
import travel.mik.www.utils.HideKeyboard;
import travel.mik.www.utils.sharedpreference.LiveSharedPreferences;

public class BookingInfoContainer extends AppCompatActivity
        implements BookingInfoFragment.OnFragmentInteractionListener
          ,BookingServicesFragment.OnFragmentInteractionListener
            ,BookingAccommodationFragment.OnFragmentInteractionListener
              ,NavigationView.OnNavigationItemSelectedListener{

  /**
   * The drawer's menu, filled in settingUpNavigationDrawer; onResume and onNavigationItemSelected
   * both reach the nav_c5 item through it, so the drawer setup in onCreate must run before either.
   */
  private Menu menu;
  /** The email onResume observes; the next onResume drops its observer first. */
  private LiveData<String> emailData;

  TextView tvUserName,tvUserEmailId, tvLoginButton;
  Unbinder unbinder;

  /**
   * Request values for the view model: order, email, key and stat from the intent extras; stays
   * empty when the intent carries no extras.
   */
  Map<String,String> parameters = new HashMap<>();

  BookingInfoMainViewModel myBookingInfoViewModel;

  @BindView(R.id.vp_booking_info_container) NonSwipeableViewPager vpBookingInfoContainer;
  @BindView(R.id.main_content) CoordinatorLayout mainContent;
  @BindView(R.id.tabLayout) TabLayout tabLayout;
  @BindView(R.id.appbar) AppBarLayout appbar;
  @BindView(R.id.toolbar2) Toolbar toolbar;
  @BindView(R.id.bottomNavigation) BottomNavigationView bnvTourSearchResult;

  @BindView(R.id.flBookingInfoContainer) FrameLayout flBookingInfoContainer;

  @BindView(R.id.textView36) TextView tvMainTitle;
  @BindView(R.id.textView42) TextView tvPackageType;
  @BindView(R.id.textView45) TextView tvOrderNumber;
  @BindView(R.id.textView46) TextView tvOrderDate;

  ViewPagerAdapter adapter;

  /**
   * Scale of the main content when the drawer is fully open; onDrawerSlide shrinks toward it in
   * proportion to the slide.
   */
  private static final float END_SCALE = 0.7f;

    LiveData<Boolean> bookingInformationData;
    LiveData<List<String>> mainInfo;
    LinearLayout linearLayoutOne,linearLayout2,
            linearLayout3;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bookingmain_drawerlayout);

    unbinder = ButterKnife.bind(this);
    // Applies the slide-in-from-right transition to this activity's entrance; the matching exit
    // transition comes from onLeaveThisActivity.
    onStartNewActivity();

    myBookingInfoViewModel = ViewModelProviders.of(this).get(BookingInfoMainViewModel.class);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // requireNonNull turns any of these four missing extras into a NullPointerException that
      // aborts onCreate, whereas the Info fields below accept null.
      parameters.put("order", Objects.requireNonNull(bundle.getString("order_id")));
      parameters.put("email", Objects.requireNonNull(bundle.getString("email")));
      parameters.put("key", Objects.requireNonNull(bundle.getString("key")));
      parameters.put("stat", Objects.requireNonNull(bundle.getString("stat")));

      Info info = new Info();
      info.setPrice(bundle.getString("price"));
      info.setFromDate(bundle.getString("from_date"));
      info.setToDate(bundle.getString("to_date"));
      info.setNoOfNights(bundle.getString("number_of_nights"));
      info.setCurrency(bundle.getString("currency"));

      myBookingInfoViewModel.setInfo(info);
    }
      // Runs whether or not extras were present; without extras the map passed is empty.
      myBookingInfoViewModel.callBookingInformation(parameters);
      bookingInformationData = myBookingInfoViewModel.getBookingInformation();
      bookingInformationData.observe(this, booleanObserver->{
        // true hides flBookingInfoContainer and false shows it.
        if(booleanObserver){
          flBookingInfoContainer.setVisibility(View.GONE);
        }else {
          flBookingInfoContainer.setVisibility(View.VISIBLE);
        }
        System.out.println("gotnewvaluesfrom "+booleanObserver);
      });

      mainInfo = myBookingInfoViewModel.getPrimaryInformation();
      mainInfo.observe(this, new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> list) {
          // The list must hold at least five entries, and a shorter one throws
          // IndexOutOfBoundsException; entry 3 is never shown.
          tvMainTitle.setText(list.get(0));
          tvPackageType.setText(list.get(1));
          tvOrderNumber.setText(list.get(2));
          tvOrderDate.setText(list.get(4));
        }
      });




    bnvTourSearchResult.setOnNavigationItemSelectedListener(item -> {

      switch (item.getItemId()) {
        // Returning true marks the tapped item as selected, and false leaves the selection
        // unchanged. Notification and filter do nothing beyond selecting, while home also starts
        // MainActivity.
        case R.id.action_notification:
          return true;
        case R.id.action_filter:
          break;
        case R.id.action_home:
          Intent intent = new Intent(this, MainActivity.class);
          // If MainActivity already sits in the task, CLEAR_TOP brings it back and finishes the
          // activities above it, this one included.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
          onLeaveThisActivity();
          break;
        default:
          return false;
      }
      return true;
    });


    setSupportActionBar(toolbar);
    //noinspection ConstantConditions
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    settingUpNavigationDrawer();
    setupViewPager(vpBookingInfoContainer);

    // Tabs are created from the adapter's pages, so setupViewPager must run first; its three
    // fragments give tabs 0 to 2.
    tabLayout.setupWithViewPager(vpBookingInfoContainer);
    // Child 0 of the TabLayout is the strip that holds one view per tab, which is why its children
    // are the tab views.
    final ViewGroup vg1 = (ViewGroup)tabLayout.getChildAt(0);
    int tabsCount = vg1.getChildCount();

    // remove the default padding of every tab view
    for (int j = 0; j < tabsCount; j++) {
      View tabView = vg1.getChildAt(j);
      tabView.setPadding(0, 0, 0, 0);
    }

    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without a parent, and its three LinearLayouts become the custom views
    // of tabs 0, 1 and 2 in adapter order.
    View view = inflater.inflate(R.layout.custom_booking_info_tablayout, null, false);

    linearLayoutOne = view.findViewById(R.id.ll);
    linearLayout2 = view.findViewById(R.id.ll2);
    linearLayout3 = view.findViewById(R.id.ll3);

    // getTabAt returns null past the last tab, so these three calls depend on exactly the three
    // fragments added in setupViewPager.
    tabLayout.getTabAt(0).setCustomView(linearLayoutOne);
    tabLayout.getTabAt(1).setCustomView(linearLayout2);
    tabLayout.getTabAt(2).setCustomView(linearLayout3);


    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        HideKeyboard hideKeyboard = new HideKeyboard();
        // All three positions hide the keyboard in the same way, using the window's root view.
        switch (tab.getPosition()){
          case 0:
            hideKeyboard.hideKeyBoardFragment(BookingInfoContainer.this,getWindow().getDecorView().getRootView());
            break;
          case 1:
            hideKeyboard.hideKeyBoardFragment(BookingInfoContainer.this,getWindow().getDecorView().getRootView());

            break;
          case 2:
            hideKeyboard.hideKeyBoardFragment(BookingInfoContainer.this,getWindow().getDecorView().getRootView());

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


  }



  @Override
  public void onDestroy() {
    super.onDestroy();
    // unbind nulls every bound field and throws if it has already run.
    unbinder.unbind();
  }

  private void setupViewPager(ViewPager viewPager) {
    adapter = new ViewPagerAdapter(getSupportFragmentManager());
    adapter.addFragment(new BookingInfoFragment(), "Booking Info");
    adapter.addFragment(new BookingServicesFragment(), "Booking Services");
    adapter.addFragment(new BookingAccommodationFragment(), "Booking Accommodation");
    viewPager.setAdapter(adapter);
  }


  /**
   * Keeps fragments and titles in two parallel lists. addFragment always appends to both, so one
   * position indexes a fragment and its tab title.
   */
  class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    ViewPagerAdapter(FragmentManager manager) {
      super(manager);
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }

    void addFragment(Fragment fragment, String title) {
      mFragmentList.add(fragment);
      mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mFragmentTitleList.get(position);
    }
  }


  /**
   * Besides the drawer, this fills menu and the three header text views that onResume writes to,
   * so it must run before onResume.
   */
  public void settingUpNavigationDrawer(){

    setSupportActionBar(toolbar);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      //noinspection ConstantConditions
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        // shrink and shift the main content while the drawer opens
        float diffScaledOffset = slideOffset * (1 - END_SCALE);
        float offsetScale = 1 - diffScaledOffset;
        mainContent.setScaleX(offsetScale);
        mainContent.setScaleY(offsetScale);

        float xOffset = (drawerView.getWidth() * slideOffset) - ((mainContent.getWidth() * diffScaledOffset) / 2);
        mainContent.setTranslationX(xOffset);

      }
    };
    // With the drawer indicator turned off, toolbar navigation clicks go to the listener set
    // below, which opens the drawer. The transparent scrim leaves the shifted content undimmed.
    toggle.setDrawerIndicatorEnabled(false);
    toggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu);
    drawer.setScrimColor(Color.TRANSPARENT);
    drawer.addDrawerListener(toggle);
    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);
    toggle.setToolbarNavigationClickListener(new View.OnClickListener(){
      @SuppressLint("WrongConstant")
      @Override
      public void onClick(View view) {
        drawer.openDrawer(Gravity.START);
      }
    });

    menu = navigationView.getMenu();


    // Header 0 holds the user name, email and login text views.
    View hView =  navigationView.getHeaderView(0);
    tvUserName = hView.findViewById(R.id.tvUserName);
    tvUserEmailId  = hView.findViewById(R.id.tvUserEmailId);
    tvLoginButton = hView.findViewById(R.id.tvLoginButton);

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {

    //noinspection SimplifiableIfStatement
    int id = item.getItemId();
    if (id == R.id.nav_c1){
      finish();
    }else if (id == R.id.nav_c2){

    }else if (id == R.id.nav_c3){

    }else if (id == R.id.nav_c4){

    }else if (id == R.id.nav_c5){

      // check if connected to internet
      if (isNetworkAvailable(this)){
        // The title is set by the onResume observer: "Login" means no email is stored and leads to
        // LoginActivity, while any other title logs out.
        if (menu.findItem(R.id.nav_c5).getTitle().equals("Login")){
          Intent account = new Intent(this, LoginActivity.class);
          startActivity(account);

        }else {
          SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
          SharedPreferences.Editor editor = mSettings.edit();
          // Logout writes empty strings to the three keys; the onResume observer treats an empty
          // email as a guest.
          editor.putString("apikey", "");
          editor.putString("email", "");
          editor.putString("name", "");
          editor.apply();

          Intent intent = new Intent(this, MainActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
          onLeaveThisActivity();
        }
      }else{
        Toast.makeText(this,"Internet not available, Please try again.",Toast.LENGTH_SHORT).show();
      }



    }

    // The drawer closes for every item, and returning true marks the item as selected.
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(Gravity.START);
    return true;
  }


  @Override
  public void onBackPressed() {
    finish();
    onLeaveThisActivity();

  }

  @Override
  public void finish() {
    super.finish();
    onLeaveThisActivity();
  }

  @Override
  public void onFragmentInteraction(Uri uri) {
  }


  protected void onStartNewActivity() {
    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
  }

  protected void onLeaveThisActivity() {
    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
  }

  // checks if an internet connection is available
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Counts any active network as available, without checking whether it is connected.
    return connectivityManager.getActiveNetworkInfo() != null;
  }

  @Override
  public void onResume() {
    super.onResume();

    // check if user is logged in or not
    final SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    LiveSharedPreferences prefs = new LiveSharedPreferences(mSettings);

    if (emailData != null) emailData.removeObservers(this);
    emailData = prefs.getString("email", "");
    // For an empty email the header shows guest labels and nav_c5 reads "Login". Otherwise email
    // and name are read straight from the preferences and nav_c5 reads "Logout".
    emailData.observe(this, email -> {
      if (email.length() <= 0) {
        //user not logged in
        tvUserEmailId.setText("Hello, guest!");
        tvUserName.setText("GUEST");

        menu.findItem(R.id.nav_c5).setTitle("Login");

      } else {
        //user logged in
        tvUserEmailId.setText(mSettings.getString("email",""));
        tvUserName.setText(mSettings.getString("name",""));

        menu.findItem(R.id.nav_c5).setTitle("Logout");
      }
    });


  }

}
