/*
 * Connects the TourDetails screen's fields to the views in its inflated layout, then disconnects
 * them later. The constructors look up each layout id in a root view, cast the result to the
 * field's widget type, and assign it straight onto the screen object. Several fields hold ordered
 * lists of views instead of single views. A binding is filled once, at construction. unbind may
 * then run once: it drops the screen reference and nulls every field that was filled, so the
 * screen object no longer reaches these views.
 */
package travel.mik.www.toursmodule;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;

import travel.mik.www.R;

public class TourDetails_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. It stays set until unbind, and null afterwards marks the
   * binding as already cleared.
   */
  private TourDetails target;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set before this runs; otherwise the required lookups find nothing and construction
   * fails.
   */
  @UiThread
  public TourDetails_ViewBinding(TourDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every field in one pass from the given root. A layout missing any listed id, or holding
   * one of a different type, stops construction with an exception before later fields are set.
   */
  @UiThread
  public TourDetails_ViewBinding(TourDetails target, View source) {
    this.target = target;

    // Each required lookup either returns a view of the given class or throws. The quoted field
    // name only labels the error message and plays no part in the lookup.
    target.ldTourInfoLoader = Utils.findRequiredViewAsType(source, R.id.ldTourInfoLoader, "field 'ldTourInfoLoader'", LinearDotsLoader.class);
    target.llTourInfoLoader = Utils.findRequiredViewAsType(source, R.id.llTourInfoLoader, "field 'llTourInfoLoader'", LinearLayout.class);
    target.llIncludeInTour = Utils.findRequiredViewAsType(source, R.id.llIncludeInTour, "field 'llIncludeInTour'", LinearLayout.class);
    target.llAccommodationLoader = Utils.findRequiredViewAsType(source, R.id.llAccommodationLoader, "field 'llAccommodationLoader'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.ivMainImage, "field 'ivMainImage'", ImageView.class);
    // The title and location fields are found through the ids textView31 and textView30, not ids
    // matching their names, so renaming those ids in the layout means changing these two lines.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.textView31, "field 'tvMainTitle'", TextView.class);
    target.tvHotelMainLocation = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'tvHotelMainLocation'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The check-out and check-in fields use the same date ids that are also listed in tvSubMenu
    // below, so each holds the same view instance as tvSubMenu index 3 and index 1 respectively.
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tvCheckOutDate, "field 'tvCheckOut'", TextView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckInDate, "field 'tvCheckIn'", TextView.class);
    target.tvReadMore = Utils.findRequiredViewAsType(source, R.id.tvReadMore, "field 'tvReadMore'", TextView.class);
    target.btPrice = Utils.findRequiredViewAsType(source, R.id.btPrice, "field 'btPrice'", Button.class);
    // The Book Now button is found under the id tvBookNow, and the view with that id must be a
    // Button or a subclass of it.
    target.btBookNow = Utils.findRequiredViewAsType(source, R.id.tvBookNow, "field 'btBookNow'", Button.class);
    target.tvReadLess = Utils.findRequiredViewAsType(source, R.id.tvReadLess, "field 'tvReadLess'", TextView.class);
    target.tvTourInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvTourInfoTitle, "field 'tvTourInfoTitle'", TextView.class);
    target.llReadMoreSection = Utils.findRequiredViewAsType(source, R.id.llReadMoreSection, "field 'llReadMoreSection'", LinearLayout.class);
    target.llReadLessSection = Utils.findRequiredViewAsType(source, R.id.llReadLessSection, "field 'llReadLessSection'", LinearLayout.class);
    target.llBottomAdjustment = Utils.findRequiredViewAsType(source, R.id.llBottomAdjustment, "field 'llBottomAdjustment'", LinearLayout.class);
    // Order sets the index: 0 include-in-tour, 1 arrival journey, 2 leaving journey, 3
    // accommodation, 4 tour info. Required lookups never yield null, so null filtering removes
    // nothing and the list always has these five entries.
    target.rlCoverLayout = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.rlIncludeInTourCoverLayout, "field 'rlCoverLayout'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rlArrivalJourneyCoverLayout, "field 'rlCoverLayout'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rlLeavingJourneyCoverLayout, "field 'rlCoverLayout'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rlAccommodationCoverLayout, "field 'rlCoverLayout'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rlTourInfoCoverLayout, "field 'rlCoverLayout'", RelativeLayout.class));
    // The tour plan cover is a ConstraintLayout, so it is kept as its own field and is not part of
    // the RelativeLayout list above.
    target.rlTourPlanCoverLayout = Utils.findRequiredViewAsType(source, R.id.rlTourPlanCoverLayout, "field 'rlTourPlanCoverLayout'", ConstraintLayout.class);
    target.tvTourPlanTitle = Utils.findRequiredViewAsType(source, R.id.tvTourPlanTitle, "field 'tvTourPlanTitle'", TextView.class);
    target.llContentSpace = Utils.findRequiredViewAsType(source, R.id.llContentSpace, "field 'llContentSpace'", LinearLayout.class);
    target.llTourPlanReadMore = Utils.findRequiredViewAsType(source, R.id.llTourPlanReadMore, "field 'llTourPlanReadMore'", LinearLayout.class);
    target.llTourPlanReadLess = Utils.findRequiredViewAsType(source, R.id.llTourPlanReadLess, "field 'llTourPlanReadLess'", LinearLayout.class);
    target.tvTourPlanReadMore = Utils.findRequiredViewAsType(source, R.id.tvTourPlanReadMore, "field 'tvTourPlanReadMore'", TextView.class);
    target.tvTourPlanReadLess = Utils.findRequiredViewAsType(source, R.id.tvTourPlanReadLess, "field 'tvTourPlanReadLess'", TextView.class);
    // The two shadow views are fetched as plain View with no cast, so any view type under these
    // ids is accepted.
    target.vTopShadow = Utils.findRequiredView(source, R.id.vTopShadow, "field 'vTopShadow'");
    target.vBottomShadow = Utils.findRequiredView(source, R.id.vBottomShadow, "field 'vBottomShadow'");
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.llTopContainer, "field 'llTopContainer'", LinearLayout.class);
    target.clFlightDetails = Utils.findRequiredViewAsType(source, R.id.clFlightDetails, "field 'clFlightDetails'", ConstraintLayout.class);
    target.clAirportTransfers = Utils.findRequiredViewAsType(source, R.id.clAirportTransfers, "field 'clAirportTransfers'", ConstraintLayout.class);
    target.llFlightDetails = Utils.findRequiredViewAsType(source, R.id.llFlightDetails, "field 'llFlightDetails'", LinearLayout.class);
    target.llAirportTransfers = Utils.findRequiredViewAsType(source, R.id.llAirportTransfers, "field 'llAirportTransfers'", LinearLayout.class);
    target.llAirportTransfersMainContainer = Utils.findRequiredViewAsType(source, R.id.llAirportTransfersMainContainer, "field 'llAirportTransfersMainContainer'", LinearLayout.class);
    target.llAccommodationContainer = Utils.findRequiredViewAsType(source, R.id.llAccommodationContainer, "field 'llAccommodationContainer'", LinearLayout.class);
    // Seven cards in fixed order: 0 sub menu, 1 tour info, 2 accommodation, 3 include-in-tour, 4
    // arrival, 5 leaving, 6 tour plan. Code that indexes this list depends on this order.
    target.cvTourDetails = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cvSubMenu, "field 'cvTourDetails'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cvTourInfoSection, "field 'cvTourDetails'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cvAccommodationSection, "field 'cvTourDetails'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cvIncludeInTour, "field 'cvTourDetails'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cvArrivalJourney, "field 'cvTourDetails'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cvLeavingJourney, "field 'cvTourDetails'", CardView.class), Utils.findRequiredViewAsType(source, R.id.cvTourPlan, "field 'cvTourDetails'", CardView.class));
    // The sub menu's main layout is at index 0 and its three columns follow at indexes 1 to 3.
    target.clSubMenu = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.clSubMenuMainLayout, "field 'clSubMenu'", ConstraintLayout.class), Utils.findRequiredViewAsType(source, R.id.clSubMenuColumn1, "field 'clSubMenu'", ConstraintLayout.class), Utils.findRequiredViewAsType(source, R.id.clSubMenuColumn2, "field 'clSubMenu'", ConstraintLayout.class), Utils.findRequiredViewAsType(source, R.id.clSubMenuColumn3, "field 'clSubMenu'", ConstraintLayout.class));
    target.vDivider = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.vDivider1, "field 'vDivider'"), Utils.findRequiredView(source, R.id.vDivider2, "field 'vDivider'"));
    // Label and value pairs alternate: check-in label 0, check-in date 1, check-out label 2,
    // check-out date 3, guest label 4, guest count 5. For example, index 5 is the guest count
    // view.
    target.tvSubMenu = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tvCheckInLabel, "field 'tvSubMenu'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvCheckInDate, "field 'tvSubMenu'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvCheckOutLabel, "field 'tvSubMenu'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvCheckOutDate, "field 'tvSubMenu'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvGuestLabel, "field 'tvSubMenu'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvGuestCount, "field 'tvSubMenu'", TextView.class));
    // The two guidelines that split the sub menu, in the order glSubmenu1 then glSubmenu2.
    target.glSubMenu = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.glSubmenu1, "field 'glSubMenu'", Guideline.class), Utils.findRequiredViewAsType(source, R.id.glSubmenu2, "field 'glSubMenu'", Guideline.class));
    // The title is at index 0 and the description at index 1.
    target.tvIncludeTour = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tvIncludeInTourTitle, "field 'tvIncludeTour'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvIncludeInTourDescription, "field 'tvIncludeTour'", TextView.class));
    // Four arrival layouts: the partition layout, its second column, the date layout, then the
    // price layout.
    target.llArrivalJourney = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.llArrivalJourneyPartitionLayout, "field 'llArrivalJourney'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.llArrivalJourneyPartitionColumn2, "field 'llArrivalJourney'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.llArrivingDateLayout, "field 'llArrivalJourney'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.llArrivingPriceLayout, "field 'llArrivalJourney'", LinearLayout.class));
    // The arrival icons in the order clock, plane, price.
    target.ivArrivalJourney = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ivArrivingClockIcon, "field 'ivArrivalJourney'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivArrivingPlaneIcon, "field 'ivArrivalJourney'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivArrivingPriceIcon, "field 'ivArrivalJourney'", ImageView.class));
    // Despite the field name, the list holds six arrival texts: origin airport 0, origin place 1,
    // destination airport 2, destination place 3, price 4, time 5.
    target.tvArrivingOrigin = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tvArrivingOriginAirport, "field 'tvArrivingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvArrivingOriginAirportPlace, "field 'tvArrivingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvArrivingDestinationAirport, "field 'tvArrivingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvArrivingDestinationAirportPlace, "field 'tvArrivingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvArrivingPrice, "field 'tvArrivingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvArrivingTime, "field 'tvArrivingOrigin'", TextView.class));
    // The leaving-journey lists below use the same order as the arrival ones above, so a given
    // index means the same role in both. For example, index 4 of tvLeavingOrigin is the leaving
    // price.
    target.llLeavingJourney = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.llLeavingJourneyPartitionLayout, "field 'llLeavingJourney'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.llLeavingJourneyPartitionColumn2, "field 'llLeavingJourney'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.llLeavingDateLayout, "field 'llLeavingJourney'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.llLeavingPriceLayout, "field 'llLeavingJourney'", LinearLayout.class));
    target.ivLeavingJourney = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ivLeavingClockIcon, "field 'ivLeavingJourney'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivLeavingPlaneIcon, "field 'ivLeavingJourney'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.ivLeavingPriceIcon, "field 'ivLeavingJourney'", ImageView.class));
    target.tvLeavingOrigin = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.tvLeavingOriginAirport, "field 'tvLeavingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvLeavingOriginAirportPlace, "field 'tvLeavingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvLeavingDestinationAirport, "field 'tvLeavingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvLeavingDestinationAirportPlace, "field 'tvLeavingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvLeavingPrice, "field 'tvLeavingOrigin'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tvLeavingTime, "field 'tvLeavingOrigin'", TextView.class));
  }

  /**
   * Subclasses that override this must call it, so that the fields bound here are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local and then cleared before any field is nulled. A second
    // call therefore sees null and throws instead of nulling the fields again.
    TourDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the screen's field references are nulled. The views themselves stay in the layout
    // untouched.
    target.ldTourInfoLoader = null;
    target.llTourInfoLoader = null;
    target.llIncludeInTour = null;
    target.llAccommodationLoader = null;
    target.toolbar = null;
    target.ivMainImage = null;
    target.tvMainTitle = null;
    target.tvHotelMainLocation = null;
    target.tvDescription = null;
    target.tvCheckOut = null;
    target.tvCheckIn = null;
    target.tvReadMore = null;
    target.btPrice = null;
    target.btBookNow = null;
    target.tvReadLess = null;
    target.tvTourInfoTitle = null;
    target.llReadMoreSection = null;
    target.llReadLessSection = null;
    target.llBottomAdjustment = null;
    target.rlCoverLayout = null;
    target.rlTourPlanCoverLayout = null;
    target.tvTourPlanTitle = null;
    target.llContentSpace = null;
    target.llTourPlanReadMore = null;
    target.llTourPlanReadLess = null;
    target.tvTourPlanReadMore = null;
    target.tvTourPlanReadLess = null;
    target.vTopShadow = null;
    target.vBottomShadow = null;
    target.llTopContainer = null;
    target.clFlightDetails = null;
    target.clAirportTransfers = null;
    target.llFlightDetails = null;
    target.llAirportTransfers = null;
    target.llAirportTransfersMainContainer = null;
    target.llAccommodationContainer = null;
    target.cvTourDetails = null;
    target.clSubMenu = null;
    target.vDivider = null;
    target.tvSubMenu = null;
    target.glSubMenu = null;
    target.tvIncludeTour = null;
    target.llArrivalJourney = null;
    target.ivArrivalJourney = null;
    target.tvArrivingOrigin = null;
    target.llLeavingJourney = null;
    target.ivLeavingJourney = null;
    target.tvLeavingOrigin = null;
  }
}
