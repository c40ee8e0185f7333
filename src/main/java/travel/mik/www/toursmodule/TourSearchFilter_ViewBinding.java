/*
 * Binds the annotated view fields of TourSearchFilter to views in an inflated layout, and clears
 * them again on unbind. Each id is looked up with findRequiredViewAsType, which throws if the view
 * is missing or of another type, so a layout without one of these ids fails at binding time. Lists
 * are built in the order the ids appear, so cbDA1 is at index 0 and cbDA9 at index 8, matching the
 * indices the fragment uses.
 */
package travel.mik.www.toursmodule;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import travel.mik.www.R;

public class TourSearchFilter_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind and then serves as the guard against a second unbind.
   */
  private TourSearchFilter target;

  @UiThread
  public TourSearchFilter_ViewBinding(TourSearchFilter target, View source) {
    this.target = target;

    target.rsbPrice = Utils.findRequiredViewAsType(source, R.id.rsbPrice, "field 'rsbPrice'", CrystalRangeSeekbar.class);
    // Required lookups throw instead of returning null, so filtering nulls never shortens a list:
    // the labels list has two entries and each checkbox list has nine.
    target.tvSeekBarLabels = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvSeekBarLeftLabel, "field 'tvSeekBarLabels'", TextView.class)
        , Utils.findRequiredViewAsType(source, R.id.tvSeekBarRightLabel, "field 'tvSeekBarLabels'", TextView.class));
    target.cbDepartureAirport = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cbDA1, "field 'cbDepartureAirport'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbDA2, "field 'cbDepartureAirport'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbDA3, "field 'cbDepartureAirport'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbDA4, "field 'cbDepartureAirport'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbDA5, "field 'cbDepartureAirport'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbDA6, "field 'cbDepartureAirport'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbDA7, "field 'cbDepartureAirport'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbDA8, "field 'cbDepartureAirport'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbDA9, "field 'cbDepartureAirport'", CheckBox.class));
    target.cbTourType = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cbTT1, "field 'cbTourType'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbTT2, "field 'cbTourType'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbTT3, "field 'cbTourType'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbTT4, "field 'cbTourType'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbTT5, "field 'cbTourType'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbTT6, "field 'cbTourType'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbTT7, "field 'cbTourType'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbTT8, "field 'cbTourType'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbTT9, "field 'cbTourType'", CheckBox.class));
    target.cbMeals = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cbM1, "field 'cbMeals'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbM2, "field 'cbMeals'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbM3, "field 'cbMeals'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbM4, "field 'cbMeals'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbM5, "field 'cbMeals'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbM6, "field 'cbMeals'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbM7, "field 'cbMeals'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbM8, "field 'cbMeals'", CheckBox.class)
        , Utils.findRequiredViewAsType(source, R.id.cbM9, "field 'cbMeals'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TourSearchFilter target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means that even a partly finished unbind makes
    // later calls throw.
    this.target = null;

    target.rsbPrice = null;
    target.tvSeekBarLabels = null;
    target.cbDepartureAirport = null;
    target.cbTourType = null;
    target.cbMeals = null;
  }
}
