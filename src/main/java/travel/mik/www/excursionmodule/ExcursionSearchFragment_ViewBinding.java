/*
 * Fills the view fields of an ExcursionSearchFragment from an inflated layout and later clears
 * them. The constructor looks up each view by ID and assigns it straight into the fragment's
 * fields. unbind() sets those same fields back to null, and may run only once per instance.
 */
package travel.mik.www.excursionmodule;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import travel.mik.www.R;

public class ExcursionSearchFragment_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind(); null means the bindings have already been cleared.
   */
  private ExcursionSearchFragment target;

  @UiThread
  public ExcursionSearchFragment_ViewBinding(ExcursionSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that ID or the view has another type; the
    // quoted field name labels that error.
    target.sp_ExcursionSearch = Utils.findRequiredViewAsType(source, R.id.spExcursionSearch, "field 'sp_ExcursionSearch'", Spinner.class);
    target.autoCompleteLocation = Utils.findRequiredViewAsType(source, R.id.autoCompleteLocation, "field 'autoCompleteLocation'", AutoCompleteTextView.class);
    target.picker1 = Utils.findRequiredViewAsType(source, R.id.ib_date_picker_1, "field 'picker1'", ImageButton.class);
    target.picker2 = Utils.findRequiredViewAsType(source, R.id.ib_date_picker_2, "field 'picker2'", ImageButton.class);
    target.tvCheckInDateDisplay = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckInDateDisplay'", TextView.class);
    target.tvCheckOutDateDisplay = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOutDateDisplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcursionSearchFragment target = this.target;
    // A second unbind() fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp_ExcursionSearch = null;
    target.autoCompleteLocation = null;
    target.picker1 = null;
    target.picker2 = null;
    target.tvCheckInDateDisplay = null;
    target.tvCheckOutDateDisplay = null;
  }
}
