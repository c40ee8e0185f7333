/*
 * Binds four custom item views from an inflated layout onto the matching fields of a
 * BookingInfoFragment, and clears them again on unbind. The constructor looks up each view by id
 * and type inside the source view. unbind drops its own target reference before nulling the
 * fields, so the fragment stops holding the views and a second unbind call throws.
 */
package travel.mik.www.bookinginfomain;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import travel.mik.www.R;
import travel.mik.www.customviews.BookingInfoItems;
import travel.mik.www.customviews.BookingInfoItemsWithPrice;

public class BookingInfoFragment_ViewBinding implements Unbinder {
  private BookingInfoFragment target;

  @UiThread
  public BookingInfoFragment_ViewBinding(BookingInfoFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source view or its view is not of the given
    // class; the quoted field name appears in that error.
    target.conversionItem = Utils.findRequiredViewAsType(source, R.id.conversionItem, "field 'conversionItem'", BookingInfoItems.class);
    target.locationItem = Utils.findRequiredViewAsType(source, R.id.locationItem, "field 'locationItem'", BookingInfoItems.class);
    target.durationItem = Utils.findRequiredViewAsType(source, R.id.durationItem, "field 'durationItem'", BookingInfoItems.class);
    target.paymentSummary = Utils.findRequiredViewAsType(source, R.id.paymentSummary, "field 'paymentSummary'", BookingInfoItemsWithPrice.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above turns any later call into the exception.
    this.target = null;

    target.conversionItem = null;
    target.locationItem = null;
    target.durationItem = null;
    target.paymentSummary = null;
  }
}
