/*
 * Wires a HotelSearchFragment's check-in and check-out date buttons and labels to views of an
 * inflated layout, and detaches them again in unbind(). The constructor must run on the UI thread,
 * as its annotation states.
 */
package travel.mik.www.hotelmodule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import travel.mik.www.R;

public class HotelSearchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null marks the bindings as cleared.
   */
  private HotelSearchFragment target;

  @UiThread
  public HotelSearchFragment_ViewBinding(HotelSearchFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this ID or it is not an ImageButton; the quoted text names
    // the field in that error.
    target.picker1 = Utils.findRequiredViewAsType(source, R.id.ib_date_picker_1, "field 'picker1'", ImageButton.class);
    target.picker2 = Utils.findRequiredViewAsType(source, R.id.ib_date_picker_2, "field 'picker2'", ImageButton.class);
    target.tvCheckInDateDisplay = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckInDateDisplay'", TextView.class);
    target.tvCheckOutDateDisplay = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOutDateDisplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelSearchFragment target = this.target;
    // Stops a second unbind() on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker1 = null;
    target.picker2 = null;
    target.tvCheckInDateDisplay = null;
    target.tvCheckOutDateDisplay = null;
  }
}
