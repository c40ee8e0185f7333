package travel.mik.www.bookinginfomain;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import java.util.List;

import travel.mik.www.R;
import travel.mik.www.customviews.BookingInfoItems;

/**
 * The Booking Accommodation tab of BookingInfoContainer: one row per room (its hotel and room
 * title) and the booking's meals, or flEmptyHolder while there is no room.
 */
public class BookingAccommodationFragment extends BookingTabFragment {

    @BindView(R.id.mainContainerLayout)
    LinearLayout mainContainerLayout;

    @BindView(R.id.flEmptyHolder)
    FrameLayout flEmptyHolder;

    public BookingAccommodationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflateTab(inflater, container, R.layout.fragment_booking_accommodation);

        // The placeholder shows exactly while the container is empty.
        mainContainerLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flEmptyHolder.setVisibility(View.GONE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (!myBookingInfoViewModel.hasChildren(mainContainerLayout))
                    flEmptyHolder.setVisibility(View.VISIBLE);
            }
        });

        // The three lists arrive one after another; each arrival rebuilds the rows from all three.
        Observer<List<String>> showRooms = list -> showRooms();
        myBookingInfoViewModel.getHotelList().observe(getViewLifecycleOwner(), showRooms);
        myBookingInfoViewModel.getRoomList().observe(getViewLifecycleOwner(), showRooms);
        myBookingInfoViewModel.getMealList().observe(getViewLifecycleOwner(), showRooms);

        return view;
    }

    /**
     * The view model lists the meals without repeats and not in room order, so they get one row of
     * their own after the rooms.
     */
    private void showRooms() {
        List<String> hotels = myBookingInfoViewModel.getHotelList().getValue();
        List<String> rooms = myBookingInfoViewModel.getRoomList().getValue();
        List<String> meals = myBookingInfoViewModel.getMealList().getValue();
        mainContainerLayout.removeAllViews();
        if (hotels == null || rooms == null) {
            return;
        }
        for (int i = 0; i < rooms.size(); i++) {
            addItem(hotels.get(i), rooms.get(i));
        }
        if (meals != null && meals.size() > 0) {
            addItem("Meals", TextUtils.join(", ", meals));
        }
    }

    private void addItem(String label, String content) {
        BookingInfoItems bookingInfoItems = newItem(label);
        bookingInfoItems.setBookingInfoItemContent(content);
        mainContainerLayout.addView(bookingInfoItems);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
