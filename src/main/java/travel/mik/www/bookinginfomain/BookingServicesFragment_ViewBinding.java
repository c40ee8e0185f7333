/*
 * Binds the fragment's two annotated fields to views looked up by id in the inflated layout, and
 * clears them in unbind. findRequiredViewAsType fails when the id is absent or has another type.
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

public class BookingServicesFragment_ViewBinding implements Unbinder {
  private BookingServicesFragment target;

  @UiThread
  public BookingServicesFragment_ViewBinding(BookingServicesFragment target, View source) {
    this.target = target;

    target.flEmptyHolder = Utils.findRequiredViewAsType(source, R.id.flEmptyHolder, "field 'flEmptyHolder'", FrameLayout.class);
    target.mainServiceLayout = Utils.findRequiredViewAsType(source, R.id.mainServiceLayout, "field 'mainServiceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingServicesFragment target = this.target;
    // unbind works once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flEmptyHolder = null;
    target.mainServiceLayout = null;
  }
}
