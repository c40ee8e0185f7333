/*
 * Builds the Booking Info tab from fixed rows bound from the layout, plus one row per list
 * (guests, hotels, rooms, meals) inserted before the payment row. Each row follows a LiveData of
 * the shared view model through an observer tied to the view lifecycle. The price row is filled
 * once from Info when the view is created and does not follow later changes.
 */
package travel.mik.www.bookinginfomain;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import butterknife.BindView;

import java.util.List;

import travel.mik.www.R;
import travel.mik.www.bookinginfomain.model.Info;
import travel.mik.www.customviews.BookingInfoItems;
import travel.mik.www.customviews.BookingInfoItemsWithPrice;

/**
 * The Booking Info tab of BookingInfoContainer: dates and nights, location, confirmation number,
 * guests, hotels, rooms, meals and the price, all from the activity's BookingInfoMainViewModel.
 */
public class BookingInfoFragment extends BookingTabFragment {

    @BindView(R.id.conversionItem)
    BookingInfoItems conversionItem;

    @BindView(R.id.locationItem)
    BookingInfoItems locationItem;

    @BindView(R.id.durationItem)
    BookingInfoItems durationItem;

    @BindView(R.id.paymentSummary)
    BookingInfoItemsWithPrice paymentSummary;

    public BookingInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflateTab(inflater, container, R.layout.fragment_booking_info);

        durationItem.setBookInfoItemLabel("Dates");
        // The Dates row follows the view model's formatted date text.
        myBookingInfoViewModel.getStringInCustomFormat().observe(getViewLifecycleOwner(), durationItem::setBookingInfoItemContent);

        // Entry 5 of the primary information is "city, country" and entry 3 the confirmation number.
        locationItem.setBookInfoItemLabel("Location");
        conversionItem.setBookInfoItemLabel("Confirmation number");
        // The list must hold at least six entries; a shorter one throws IndexOutOfBoundsException
        // inside the observer.
        myBookingInfoViewModel.getPrimaryInformation().observe(getViewLifecycleOwner(), list -> {
            locationItem.setBookingInfoItemContent(list.get(5));
            conversionItem.setBookingInfoItemContent(list.get(3));
        });

        // Each row is inserted just above paymentSummary, so rows keep this call order: Guests
        // first and Meals last, directly above the price.
        addListItem("Guests", myBookingInfoViewModel.getGuestList());
        addListItem("Hotels", myBookingInfoViewModel.getHotelList());
        addListItem("Rooms", myBookingInfoViewModel.getRoomList());
        addListItem("Meals", myBookingInfoViewModel.getMealList());

        // Read once, not observed, so a null Info throws here.
        Info info = myBookingInfoViewModel.getInfo();
        paymentSummary.setBookInfoItemLabel("Payment summary");
        // For example, price "120" and currency "EUR" show "120 EUR". A null field shows as
        // "null".
        paymentSummary.setBookingInfoItemContent(info.getPrice() + " " + info.getCurrency());

        return view;
    }

    /**
     * Adds a row above paymentSummary that shows the list, one entry a line.
     */
    private void addListItem(String label, LiveData<List<String>> list) {
        BookingInfoItems bookingInfoItems = newItem(label);
        // The row goes into paymentSummary's parent at paymentSummary's current index, which
        // pushes paymentSummary down one place.
        ViewGroup itemLayout = (ViewGroup) paymentSummary.getParent();
        itemLayout.addView(bookingInfoItems, itemLayout.indexOfChild(paymentSummary));
        // For example, ["Room 1", "Room 2"] shows "Room 1\nRoom 2" on two lines.
        list.observe(getViewLifecycleOwner(), values -> bookingInfoItems.setBookingInfoItemContent(TextUtils.join("\n", values)));
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
