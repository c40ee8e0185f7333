package travel.mik.www.bookinginfomain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import travel.mik.www.customviews.BookingInfoItems;

/**
 * What BookingInfoFragment and BookingAccommodationFragment share: their view bound through the
 * subclass's binder, the activity's BookingInfoMainViewModel, and label/content rows.
 */
abstract class BookingTabFragment extends Fragment {
    Unbinder unbinder;

    BookingInfoMainViewModel myBookingInfoViewModel;

    /**
     * Inflates the tab's layout, binds it and takes the view model the activity and the other tabs
     * use.
     */
    View inflateTab(LayoutInflater inflater, ViewGroup container, int layout) {
        View view = inflater.inflate(layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        myBookingInfoViewModel = ViewModelProviders.of(getActivity()).get(BookingInfoMainViewModel.class);
        return view;
    }

    BookingInfoItems newItem(String label) {
        BookingInfoItems bookingInfoItems = new BookingInfoItems(getActivity(), null);
        bookingInfoItems.setBookInfoItemLabel(label);
        return bookingInfoItems;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
