/*
 * Assigns the flight fragment's two date buttons and two date labels from the inflated view, then
 * clears them again in unbind(). Each lookup throws if a view with that ID is missing or has
 * another type.
 */
package travel.mik.www.flightmodule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import travel.mik.www.R;

public class FlightSearchFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which makes a repeated unbind() throw instead of running twice.
   */
  private FlightSearchFragment target;

  @UiThread
  public FlightSearchFragment_ViewBinding(FlightSearchFragment target, View source) {
    this.target = target;

    target.picker1 = Utils.findRequiredViewAsType(source, R.id.ib_date_picker_1, "field 'picker1'", ImageButton.class);
    target.picker2 = Utils.findRequiredViewAsType(source, R.id.ib_date_picker_2, "field 'picker2'", ImageButton.class);
    target.tvCheckInDateDisplay = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckInDateDisplay'", TextView.class);
    target.tvCheckOutDateDisplay = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOutDateDisplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the four fields below can still be nulled
    // on the fragment.
    FlightSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker1 = null;
    target.picker2 = null;
    target.tvCheckInDateDisplay = null;
    target.tvCheckOutDateDisplay = null;
  }
}
