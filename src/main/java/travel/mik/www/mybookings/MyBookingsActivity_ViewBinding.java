/*
 * Connects MyBookingsActivity's view fields to views in its layout and later clears them. The
 * two-argument constructor looks up each id under a source view and assigns the typed result to
 * the matching field. unbind sets the same fields to null and can succeed only once per binding.
 */
package travel.mik.www.mybookings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import travel.mik.www.NonSwipeableViewPager;
import travel.mik.www.R;

public class MyBookingsActivity_ViewBinding implements Unbinder {
  private MyBookingsActivity target;

  @UiThread
  public MyBookingsActivity_ViewBinding(MyBookingsActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole window, including
    // the toolbar and bottom navigation.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookingsActivity_ViewBinding(MyBookingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type; the quoted field name goes into that message.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvTitle'", TextView.class);
    target.ibUser = Utils.findRequiredViewAsType(source, R.id.imageButton3, "field 'ibUser'", ImageButton.class);
    target.clSubMenuLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'clSubMenuLayout'", ConstraintLayout.class);
    target.clFilter = Utils.findRequiredViewAsType(source, R.id.clFilterButton, "field 'clFilter'", ConstraintLayout.class);
    target.clSort = Utils.findRequiredViewAsType(source, R.id.clSortButton, "field 'clSort'", ConstraintLayout.class);
    target.ibFilter = Utils.findRequiredViewAsType(source, R.id.ibFilterIcon, "field 'ibFilter'", ImageButton.class);
    target.tvFilterLabel = Utils.findRequiredViewAsType(source, R.id.tvFilterText, "field 'tvFilterLabel'", TextView.class);
    target.ibSort = Utils.findRequiredViewAsType(source, R.id.ibSortIcon, "field 'ibSort'", ImageButton.class);
    target.tvSortLabel = Utils.findRequiredViewAsType(source, R.id.tvSortText, "field 'tvSortLabel'", TextView.class);
    target.nsMyBookingResult = Utils.findRequiredViewAsType(source, R.id.nsMyBookingResult, "field 'nsMyBookingResult'", NestedScrollView.class);
    // The layout's pager must be a NonSwipeableViewPager, or this cast fails during onCreate.
    target.vp_MyBookingResults = Utils.findRequiredViewAsType(source, R.id.vp_MyBookingResults, "field 'vp_MyBookingResults'", NonSwipeableViewPager.class);
    target.bnvMyBookingResult = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bnvMyBookingResult'", BottomNavigationView.class);
    target.btFilterNow = Utils.findRequiredViewAsType(source, R.id.btFilterNow, "field 'btFilterNow'", Button.class);
    target.btSortNow = Utils.findRequiredViewAsType(source, R.id.btSortNow, "field 'btSortNow'", Button.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.clMainLayout, "field 'mainLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookingsActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again; in this code the
    // only caller is the activity's onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no references to its views, so any later use of these
    // fields in the activity sees null.
    target.appBar = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ibUser = null;
    target.clSubMenuLayout = null;
    target.clFilter = null;
    target.clSort = null;
    target.ibFilter = null;
    target.tvFilterLabel = null;
    target.ibSort = null;
    target.tvSortLabel = null;
    target.nsMyBookingResult = null;
    target.vp_MyBookingResults = null;
    target.bnvMyBookingResult = null;
    target.btFilterNow = null;
    target.btSortNow = null;
    target.mainLayout = null;
  }
}
