/*
 * Fills the three view fields of a TourSearchSort from an inflated view, and clears them again on
 * unbind. Each lookup fails at once if its id is missing or holds a view of another type, so the
 * constructor must run first and unbind can run only once after it.
 */
package travel.mik.www.toursmodule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import travel.mik.www.R;

/**
 * Binds the three TourSearchSort views. The field pbProgress maps to the id progressBar.
 */
public class TourSearchSort_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the binding as cleared.
   */
  private TourSearchSort target;

  @UiThread
  public TourSearchSort_ViewBinding(TourSearchSort target, View source) {
    this.target = target;

    target.rvTourSearchResult = Utils.findRequiredViewAsType(source, R.id.rvTourSearchResult, "field 'rvTourSearchResult'", RecyclerView.class);
    // The layout id differs from the field name, so the lookup uses progressBar, while the
    // description string names the field in any failure message.
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pbProgress'", ProgressBar.class);
    target.llNoResultsFound = Utils.findRequiredViewAsType(source, R.id.llNoResultsFound, "field 'llNoResultsFound'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourSearchSort target = this.target;
    // A second unbind() throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the TourSearchSort outlive its views without still holding them.
    target.rvTourSearchResult = null;
    target.pbProgress = null;
    target.llNoResultsFound = null;
  }
}
