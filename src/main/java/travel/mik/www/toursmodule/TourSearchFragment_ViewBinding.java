/*
 * Connects TourSearchFragment's view fields to views in a layout and later detaches them. The
 * constructor looks up each view in the given source by resource id and assigns it to the matching
 * field on the fragment. unbind sets those same fields back to null so the fragment keeps no view
 * references. The constructor has to run first, and each instance can be unbound only once.
 */
package travel.mik.www.toursmodule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import travel.mik.www.R;

public class TourSearchFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TourSearchFragment target;

  @UiThread
  public TourSearchFragment_ViewBinding(TourSearchFragment target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;

    // Every lookup is required. If the id is missing from source, or the view is not of the stated
    // class, ButterKnife throws an IllegalStateException naming the quoted field. A layout change
    // that drops an id therefore fails at bind time rather than later as a null field.
    target.nsMainScroll = Utils.findRequiredViewAsType(source, R.id.nsMainScroll, "field 'nsMainScroll'", NestedScrollView.class);
    target.picker1 = Utils.findRequiredViewAsType(source, R.id.ib_date_picker_1, "field 'picker1'", ImageButton.class);
    target.picker2 = Utils.findRequiredViewAsType(source, R.id.ib_date_picker_2, "field 'picker2'", ImageButton.class);
    target.tvCheckInDateDisplay = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckInDateDisplay'", TextView.class);
    target.tvCheckOutDateDisplay = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOutDateDisplay'", TextView.class);
    target.clAddRoomButton = Utils.findRequiredViewAsType(source, R.id.clAddRoomButton, "field 'clAddRoomButton'", ConstraintLayout.class);
    target.spNightsFrom = Utils.findRequiredViewAsType(source, R.id.spNightsFrom, "field 'spNightsFrom'", Spinner.class);
    target.spNightsTo = Utils.findRequiredViewAsType(source, R.id.spNightsTo, "field 'spNightsTo'", Spinner.class);
    target.spNationality = Utils.findRequiredViewAsType(source, R.id.spNationality, "field 'spNationality'", SearchableSpinner.class);
    target.sp_TourSearch = Utils.findRequiredViewAsType(source, R.id.spTourSearch, "field 'sp_TourSearch'", SearchableSpinner.class);
    target.ldTourSearchLoading = Utils.findRequiredViewAsType(source, R.id.ldTourSearchLoading, "field 'ldTourSearchLoading'", LinearDotsLoader.class);
    target.llTourSearchLoading = Utils.findRequiredViewAsType(source, R.id.llTourSearchLoading, "field 'llTourSearchLoading'", LinearLayout.class);
    // Ids and field names differ here: cvDestination comes from the id cardView, and clNationality
    // is cast to CardView, not ConstraintLayout. Layout edits must keep these ids and types.
    target.cvDestination = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cvDestination'", CardView.class);
    target.clNationality = Utils.findRequiredViewAsType(source, R.id.clNationality, "field 'clNationality'", CardView.class);
    target.clCheckInFrom = Utils.findRequiredViewAsType(source, R.id.clCheckInFrom, "field 'clCheckInFrom'", ConstraintLayout.class);
    target.clCheckInTo = Utils.findRequiredViewAsType(source, R.id.clCheckInTo, "field 'clCheckInTo'", ConstraintLayout.class);
    target.clNightsFrom = Utils.findRequiredViewAsType(source, R.id.clNightsFrom, "field 'clNightsFrom'", ConstraintLayout.class);
    target.clNightsTo = Utils.findRequiredViewAsType(source, R.id.clNightsTo, "field 'clNightsTo'", ConstraintLayout.class);
    target.llGuestContainer = Utils.findRequiredViewAsType(source, R.id.llGuestContainer, "field 'llGuestContainer'", LinearLayout.class);
    // ivMainDetails becomes a list of two views, ivNightsFrom then ivNightsTo, in that order.
    // listFilteringNull drops null entries, but these required lookups throw rather than return
    // null.
    target.ivMainDetails = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivNightsFrom, "field 'ivMainDetails'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivNightsTo, "field 'ivMainDetails'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TourSearchFragment target = this.target;
    // A repeated call finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above.
    this.target = null;

    // After this the fragment holds no bound views, so its code must not use these fields once
    // unbind has run.
    target.nsMainScroll = null;
    target.picker1 = null;
    target.picker2 = null;
    target.tvCheckInDateDisplay = null;
    target.tvCheckOutDateDisplay = null;
    target.clAddRoomButton = null;
    target.spNightsFrom = null;
    target.spNightsTo = null;
    target.spNationality = null;
    target.sp_TourSearch = null;
    target.ldTourSearchLoading = null;
    target.llTourSearchLoading = null;
    target.cvDestination = null;
    target.clNationality = null;
    target.clCheckInFrom = null;
    target.clCheckInTo = null;
    target.clNightsFrom = null;
    target.clNightsTo = null;
    target.llGuestContainer = null;
    target.ivMainDetails = null;
  }
}
