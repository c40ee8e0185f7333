/*
 * Binds the MyBookingFilter fragment's two price labels and its three groups of nine checkboxes to
 * views in an inflated layout, and clears those fields again on unbind. MyBookingFilter gets this
 * binding through ButterKnife.bind in onCreateView and releases it through unbind in onDestroy.
 * Every lookup is required, so a missing view or a view of the wrong type fails the bind instead
 * of leaving a null field. The seek bar is not handled here, because the fragment looks it up
 * itself.
 */
package travel.mik.www.mybookings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import travel.mik.www.R;

public class MyBookingFilter_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MyBookingFilter target;

  @UiThread
  public MyBookingFilter_ViewBinding(MyBookingFilter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent from the
    // layout or the view is not a TextView.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The nine lookups run in id order cbDA1 to cbDA9, so list index 0 is cbDA1. Required lookups
    // throw rather than return null, so the list always holds nine boxes.
    target.cbDepartureAirport = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cbDA1, "field 'cbDepartureAirport'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbDA2, "field 'cbDepartureAirport'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbDA3, "field 'cbDepartureAirport'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbDA4, "field 'cbDepartureAirport'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbDA5, "field 'cbDepartureAirport'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbDA6, "field 'cbDepartureAirport'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbDA7, "field 'cbDepartureAirport'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbDA8, "field 'cbDepartureAirport'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbDA9, "field 'cbDepartureAirport'", CheckBox.class));
    // This follows the same order rule, with cbTT1 at index 0.
    target.cbTourType = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cbTT1, "field 'cbTourType'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbTT2, "field 'cbTourType'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbTT3, "field 'cbTourType'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbTT4, "field 'cbTourType'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbTT5, "field 'cbTourType'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbTT6, "field 'cbTourType'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbTT7, "field 'cbTourType'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbTT8, "field 'cbTourType'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbTT9, "field 'cbTourType'", CheckBox.class));
    // This follows the same order rule, with cbM1 at index 0.
    target.cbMeals = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cbM1, "field 'cbMeals'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbM2, "field 'cbMeals'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbM3, "field 'cbMeals'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbM4, "field 'cbMeals'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbM5, "field 'cbMeals'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbM6, "field 'cbMeals'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbM7, "field 'cbMeals'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbM8, "field 'cbMeals'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cbM9, "field 'cbMeals'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBookingFilter target = this.target;
    // A second unbind throws here, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields set by the constructor are nulled, so the fragment's rsbSeek reference survives
    // unbind.
    target.tvLeft = null;
    target.tvRight = null;
    target.cbDepartureAirport = null;
    target.cbTourType = null;
    target.cbMeals = null;
  }
}
