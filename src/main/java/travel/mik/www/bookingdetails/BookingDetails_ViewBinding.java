/*
 * Binds the views of the BookingDetails screen to that activity's fields and releases them again.
 * Each constructor looks up every view by resource id under a root view and writes it into the
 * matching field on the target. The one-argument form uses the activity window's decor view as
 * that root. unbind() is the counterpart: it may run once, and it sets every field back to null.
 */
package travel.mik.www.bookingdetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import travel.mik.www.R;

public class BookingDetails_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() sets it to null, and that null is how a
     * second unbind() call is detected.
     */
    private BookingDetails target;

    @UiThread
    public BookingDetails_ViewBinding(BookingDetails target) {
        // Searches the whole window by using its decor view as the root, so every id below must
        // exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookingDetails_ViewBinding(BookingDetails target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent under source or the view has a
        // different class, and its message names the quoted field. A layout change therefore fails
        // here at bind time, not later at first use.
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // Several field names differ from their ids: toolbar comes from toolbar2, mainToolbarTitle
        // from textView and ivProfile from ibUser. Renaming either side means editing the matching
        // line here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar2, "field 'toolbar'", Toolbar.class);
        target.mainToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mainToolbarTitle'", TextView.class);
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ibUser, "field 'ivProfile'", ImageView.class);
        target.cvBookingDetailsSubHeader = Utils.findRequiredViewAsType(source, R.id.cvBookingDetailsSubHeader, "field 'cvBookingDetailsSubHeader'", CardView.class);
        target.tvPackageTitle = Utils.findRequiredViewAsType(source, R.id.tvPackageTitle, "field 'tvPackageTitle'", TextView.class);
        target.tvPackageDateDetails = Utils.findRequiredViewAsType(source, R.id.tvPackageDateDetails, "field 'tvPackageDateDetails'", TextView.class);
        target.btGuestCount = Utils.findRequiredViewAsType(source, R.id.btGuestCount, "field 'btGuestCount'", Button.class);
        target.nsContainerScroll = Utils.findRequiredViewAsType(source, R.id.ns_MainScrollView, "field 'nsContainerScroll'", NestedScrollView.class);
        target.tvFlightDetails = Utils.findRequiredViewAsType(source, R.id.tvFlightDetails, "field 'tvFlightDetails'", TextView.class);
        target.spDeparturePort = Utils.findRequiredViewAsType(source, R.id.spDeparturePort, "field 'spDeparturePort'", Spinner.class);
        target.ivDeparturePort = Utils.findRequiredViewAsType(source, R.id.ivDeparturePort, "field 'ivDeparturePort'", ImageView.class);
        target.tvLblDeparturePort = Utils.findRequiredViewAsType(source, R.id.tvLblDeparturePort, "field 'tvLblDeparturePort'", TextView.class);
        target.spArrivalPort = Utils.findRequiredViewAsType(source, R.id.spArrivalPort, "field 'spArrivalPort'", Spinner.class);
        target.ivArrivalPort = Utils.findRequiredViewAsType(source, R.id.ivArrivalPort, "field 'ivArrivalPort'", ImageView.class);
        target.tvLblArrivalPort = Utils.findRequiredViewAsType(source, R.id.tvLblArrivalPort, "field 'tvLblArrivalPort'", TextView.class);
        target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailTitle, "field 'tvEmailTitle'", TextView.class);
        target.ivEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'ivEmail'", ImageView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.btBook = Utils.findRequiredViewAsType(source, R.id.btBook, "field 'btBook'", Button.class);
        target.cvDepartureAirportCover = Utils.findRequiredViewAsType(source, R.id.cvDepartureAirportCover, "field 'cvDepartureAirportCover'", CardView.class);
        target.cvArrivalAirportCover = Utils.findRequiredViewAsType(source, R.id.cvArrivalAirportCover, "field 'cvArrivalAirportCover'", CardView.class);
        target.llGuestSection = Utils.findRequiredViewAsType(source, R.id.llGuestSection, "field 'llGuestSection'", LinearLayout.class);
        // The field is spelled tvBookingManger while the id is tvBookingManager. Both spellings
        // must be kept as they are.
        target.tvBookingManger = Utils.findRequiredViewAsType(source, R.id.tvBookingManager, "field 'tvBookingManger'", TextView.class);
        target.spBookingManager = Utils.findRequiredViewAsType(source, R.id.spBookingManager, "field 'spBookingManager'", Spinner.class);
        target.ivBookingManager = Utils.findRequiredViewAsType(source, R.id.ivBookingManager, "field 'ivBookingManager'", ImageView.class);
        target.clBookingManager = Utils.findRequiredViewAsType(source, R.id.clBookingManager, "field 'clBookingManager'", ConstraintLayout.class);
        target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookingDetails target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The guard field is cleared first, so even if a later line failed, a second call would
        // still be refused.
        this.target = null;

        // Nulling each field drops the activity's references to the view tree, so the views are no
        // longer held through these fields.
        target.mainContent = null;
        target.appbar = null;
        target.toolbar = null;
        target.mainToolbarTitle = null;
        target.ivProfile = null;
        target.cvBookingDetailsSubHeader = null;
        target.tvPackageTitle = null;
        target.tvPackageDateDetails = null;
        target.btGuestCount = null;
        target.nsContainerScroll = null;
        target.tvFlightDetails = null;
        target.spDeparturePort = null;
        target.ivDeparturePort = null;
        target.tvLblDeparturePort = null;
        target.spArrivalPort = null;
        target.ivArrivalPort = null;
        target.tvLblArrivalPort = null;
        target.tvEmailTitle = null;
        target.ivEmail = null;
        target.etEmail = null;
        target.btBook = null;
        target.cvDepartureAirportCover = null;
        target.cvArrivalAirportCover = null;
        target.llGuestSection = null;
        target.tvBookingManger = null;
        target.spBookingManager = null;
        target.ivBookingManager = null;
        target.clBookingManager = null;
        target.flLoader = null;
    }
}
