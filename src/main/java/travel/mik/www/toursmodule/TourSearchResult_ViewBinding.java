/*
 * The constructor looks up each view by id under a root view, casts it to its class and stores it
 * in the matching field of TourSearchResult; unbind later sets all those fields and the stored
 * target back to null. Binding must come after the layout is set on the activity, and unbind may
 * run only once.
 */
package travel.mik.www.toursmodule;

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

/**
 * Links each bound field of TourSearchResult to its view in the layout, and clears those links
 * again on unbind.
 */
public class TourSearchResult_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it.
   */
  private TourSearchResult target;

  @UiThread
  public TourSearchResult_ViewBinding(TourSearchResult target) {
    // An activity binds against its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so the layout must already be inflated into it.
   */
  @UiThread
  public TourSearchResult_ViewBinding(TourSearchResult target, View source) {
    this.target = target;

    // Each lookup fails at once, with the quoted field name in the error, if the id is absent or
    // the view is of another class.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    // Ids and field names differ, for example imageButton3 fills ibUser, so renaming an id in the
    // layout means editing its line here too.
    target.ibUser = Utils.findRequiredViewAsType(source, R.id.imageButton3, "field 'ibUser'", ImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.ibFilter = Utils.findRequiredViewAsType(source, R.id.ibFilterIcon, "field 'ibFilter'", ImageButton.class);
    target.ibSort = Utils.findRequiredViewAsType(source, R.id.ibSortIcon, "field 'ibSort'", ImageButton.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.imageButton4, "field 'ibSearch'", ImageButton.class);
    // The class argument, not the id, decides the type: the view under tabLayout must be a
    // ConstraintLayout.
    target.clSubMenuLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'clSubMenuLayout'", ConstraintLayout.class);
    // The layout must use NonSwipeableViewPager itself, not a plain ViewPager, or the cast check
    // fails.
    target.vpTourSearchFragmentHolder = Utils.findRequiredViewAsType(source, R.id.vp_HotelSearchResult, "field 'vpTourSearchFragmentHolder'", NonSwipeableViewPager.class);
    target.bnvTourSearchResult = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bnvTourSearchResult'", BottomNavigationView.class);
    target.clFilter = Utils.findRequiredViewAsType(source, R.id.clFilterButton, "field 'clFilter'", ConstraintLayout.class);
    target.clSort = Utils.findRequiredViewAsType(source, R.id.clSortButton, "field 'clSort'", ConstraintLayout.class);
    target.btFilterNow = Utils.findRequiredViewAsType(source, R.id.btFilterNow, "field 'btFilterNow'", Button.class);
    target.btSortNow = Utils.findRequiredViewAsType(source, R.id.btSortNow, "field 'btSortNow'", Button.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.clMainLayout, "field 'mainLayout'", CoordinatorLayout.class);
    target.tvFilterLabel = Utils.findRequiredViewAsType(source, R.id.tvFilterText, "field 'tvFilterLabel'", TextView.class);
    target.tvSortLabel = Utils.findRequiredViewAsType(source, R.id.tvSortText, "field 'tvSortLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvTitle'", TextView.class);
    target.nsTourSearchResult = Utils.findRequiredViewAsType(source, R.id.nsHotelSearch, "field 'nsTourSearchResult'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so the nulling below still reaches the activity after
    // this.target is cleared.
    TourSearchResult target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any use of these fields after unbind meets
    // null.
    target.appBar = null;
    target.ibUser = null;
    target.toolbar = null;
    target.ibFilter = null;
    target.ibSort = null;
    target.ibSearch = null;
    target.clSubMenuLayout = null;
    target.vpTourSearchFragmentHolder = null;
    target.bnvTourSearchResult = null;
    target.clFilter = null;
    target.clSort = null;
    target.btFilterNow = null;
    target.btSortNow = null;
    target.mainLayout = null;
    target.tvFilterLabel = null;
    target.tvSortLabel = null;
    target.tvTitle = null;
    target.nsTourSearchResult = null;
  }
}
