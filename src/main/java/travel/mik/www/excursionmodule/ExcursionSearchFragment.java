package travel.mik.www.excursionmodule;

import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import travel.mik.www.R;
import travel.mik.www.hotelmodule.HotelSearchFragment;

/**
 * Excursion search page: the hotel page's dates plus an excursion spinner and a location field,
 * all filled by ExcursionSearchFragment_ViewBinding. The host activity implements
 * OnFragmentInteractionListener.
 */
public class ExcursionSearchFragment extends HotelSearchFragment {
    Spinner sp_ExcursionSearch;
    AutoCompleteTextView autoCompleteLocation;

    public ExcursionSearchFragment() {
        super(R.layout.fragment_excursion_search);
    }

    public interface OnFragmentInteractionListener extends HotelSearchFragment.OnFragmentInteractionListener {
    }
}
