package travel.mik.www.hotelmodule;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import travel.mik.www.R;
import travel.mik.www.flightmodule.FlightSearchFragment;

/**
 * Hotel search page: two date pickers and their date texts. The host activity implements
 * OnFragmentInteractionListener.
 */
public class HotelSearchFragment extends Fragment {
    // Filled by the binder of the page's class (HotelSearchFragment_ViewBinding here).
    public ImageButton picker1, picker2;
    public TextView tvCheckInDateDisplay, tvCheckOutDateDisplay;

    public HotelSearchFragment() {
        this(R.layout.fragment_hotel_search);
    }

    /** For pages that add fields to these dates in a layout of their own. */
    protected HotelSearchFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The date buttons work as the flight page's do.
        FlightSearchFragment.setUpDatePicker(this, picker1, tvCheckInDateDisplay, 1);
        FlightSearchFragment.setUpDatePicker(this, picker2, tvCheckOutDateDisplay, 2);
    }

    public interface OnFragmentInteractionListener extends FlightSearchFragment.OnFragmentInteractionListener {
    }
}
