/*
 * Looks up eleven views of BookingInfoContainer's layout and stores them in its @BindView fields,
 * then nulls them on unbind. BookingInfoContainer reaches this class through
 * ButterKnife.bind(this) in onCreate, after setContentView, and its onDestroy calls unbind. Each
 * lookup fails at once if an id is missing from the layout or the view is of another type, so the
 * layout and these fields must change together.
 */
package travel.mik.www.bookinginfomain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import travel.mik.www.NonSwipeableViewPager;
import travel.mik.www.R;

public class BookingInfoContainer_ViewBinding implements Unbinder {
  private BookingInfoContainer target;

  @UiThread
  public BookingInfoContainer_ViewBinding(BookingInfoContainer target) {
    // The decor view is the search root here, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingInfoContainer_ViewBinding(BookingInfoContainer target, View source) {
    this.target = target;

    // The pager is looked up as NonSwipeableViewPager, so the layout must declare that exact class
    // for this id.
    target.vpBookingInfoContainer = Utils.findRequiredViewAsType(source, R.id.vp_booking_info_container, "field 'vpBookingInfoContainer'", NonSwipeableViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.bnvTourSearchResult = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bnvTourSearchResult'", BottomNavigationView.class);
    target.flBookingInfoContainer = Utils.findRequiredViewAsType(source, R.id.flBookingInfoContainer, "field 'flBookingInfoContainer'", FrameLayout.class);
    // The four header fields use the ids textView36, textView42, textView45 and textView46. The
    // onCreate observer fills them from list entries 0, 1, 2 and 4.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.textView36, "field 'tvMainTitle'", TextView.class);
    target.tvPackageType = Utils.findRequiredViewAsType(source, R.id.textView42, "field 'tvPackageType'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.textView45, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.textView46, "field 'tvOrderDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingInfoContainer target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every listed field on the activity is null, so code that runs later must not
    // touch them.
    target.vpBookingInfoContainer = null;
    target.mainContent = null;
    target.tabLayout = null;
    target.appbar = null;
    target.toolbar = null;
    target.bnvTourSearchResult = null;
    target.flBookingInfoContainer = null;
    target.tvMainTitle = null;
    target.tvPackageType = null;
    target.tvOrderNumber = null;
    target.tvOrderDate = null;
  }
}
