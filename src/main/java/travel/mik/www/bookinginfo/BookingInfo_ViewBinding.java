/*
 * Binds the BookingInfo screen's views into its fields and clears them again. The constructor
 * looks up each view by id under the source view, casts it to the field's type and stores it on
 * the target. unbind nulls those same fields and drops the target. Every lookup goes through
 * Utils.findRequiredViewAsType, which fails at once when an id is missing from the inflated layout
 * or the view has another type. The layout and these fields must therefore change together. A
 * binding may be unbound only once.
 */
package travel.mik.www.bookinginfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import travel.mik.www.R;

public class BookingInfo_ViewBinding implements Unbinder {
  private BookingInfo target;

  @UiThread
  public BookingInfo_ViewBinding(BookingInfo target) {
    // With only the activity given, the window's decor view becomes the search root, so
    // setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingInfo_ViewBinding(BookingInfo target, View source) {
    this.target = target;

    // The third argument is only the description used in the error message when this view cannot
    // be found or cast.
    target.ldBookingInfo = Utils.findRequiredViewAsType(source, R.id.ldBookingInfo, "field 'ldBookingInfo'", LinearDotsLoader.class);
    target.clBookingInfoMainContainer = Utils.findRequiredViewAsType(source, R.id.clBookingInfoMainContainer, "field 'clBookingInfoMainContainer'", ConstraintLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.tvDates = Utils.findRequiredViewAsType(source, R.id.tvDates, "field 'tvDates'", TextView.class);
    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tvHotel, "field 'tvHotel'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.tvGuests = Utils.findRequiredViewAsType(source, R.id.tvGuests, "field 'tvGuests'", TextView.class);
    target.tvTour = Utils.findRequiredViewAsType(source, R.id.tvTour, "field 'tvTour'", TextView.class);
    target.tvConfirmationId = Utils.findRequiredViewAsType(source, R.id.tvConfirmationId, "field 'tvConfirmationId'", TextView.class);
    target.tvBookingStatus = Utils.findRequiredViewAsType(source, R.id.tvBookingStatus, "field 'tvBookingStatus'", TextView.class);
    // tvCancelPolicy is looked up under the id textView37, not an id matching its name, so
    // renaming either the layout id or the field has to be mirrored here.
    target.tvCancelPolicy = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'tvCancelPolicy'", TextView.class);
    target.tvConfIdValue = Utils.findRequiredViewAsType(source, R.id.tvConfIdValue, "field 'tvConfIdValue'", TextView.class);
    target.bnvBookingInfo = Utils.findRequiredViewAsType(source, R.id.bnvBookingInfo, "field 'bnvBookingInfo'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingInfo target = this.target;
    // A second unbind finds target already null and throws, so a double unbind shows up as an
    // error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so after this call it keeps
    // nothing from the screen reachable.
    this.target = null;

    // Once these are null, any code that still touches the view fields after unbind sees null
    // instead of views from a destroyed layout.
    target.ldBookingInfo = null;
    target.clBookingInfoMainContainer = null;
    target.mainContent = null;
    target.appbar = null;
    target.toolbar = null;
    target.tvOrderNumber = null;
    target.tvTotalCost = null;
    target.tvDates = null;
    target.tvHotel = null;
    target.tvDestination = null;
    target.tvGuests = null;
    target.tvTour = null;
    target.tvConfirmationId = null;
    target.tvBookingStatus = null;
    target.tvCancelPolicy = null;
    target.tvConfIdValue = null;
    target.bnvBookingInfo = null;
  }
}
