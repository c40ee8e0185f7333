/*
 * Attaches the accommodation fragment's main container and empty-state holder to its fields from
 * the given root view, and nulls both on unbind. There is only the two-argument constructor, so
 * the fragment must pass its own inflated view. Each lookup fails if the id is missing or has
 * another type, and a second unbind throws IllegalStateException.
 */
package travel.mik.www.bookinginfomain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import travel.mik.www.R;

public class BookingAccommodationFragment_ViewBinding implements Unbinder {
  private BookingAccommodationFragment target;

  @UiThread
  public BookingAccommodationFragment_ViewBinding(BookingAccommodationFragment target, View source) {
    this.target = target;

    target.mainContainerLayout = Utils.findRequiredViewAsType(source, R.id.mainContainerLayout, "field 'mainContainerLayout'", LinearLayout.class);
    target.flEmptyHolder = Utils.findRequiredViewAsType(source, R.id.flEmptyHolder, "field 'flEmptyHolder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingAccommodationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainerLayout = null;
    target.flEmptyHolder = null;
  }
}
