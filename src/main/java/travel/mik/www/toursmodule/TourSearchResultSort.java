package travel.mik.www.toursmodule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import travel.mik.www.R;

/**
 * The sort page of TourSearchResult (pager page 2). Checking a button reports its code to the
 * activity through onRadioButtonClick; TourSearchSort sorts by that code when the results are shown
 * again.
 */
public class TourSearchResultSort extends Fragment {
    /**
     * The buttons in code order: the code of SORT_BUTTONS[i] is i + 1. "1" price high to low, "2"
     * price low to high, "3" check-in date earliest first, "4" check-in date latest first.
     */
    private static final int[] SORT_BUTTONS = {R.id.rbTourSortPriceHighToLow, R.id.rbTourSortPriceLowToHigh,
            R.id.rbTourSortCheckInEarliest, R.id.rbTourSortCheckInLatest};

    private RadioGroup radioGroup;

    private OnFragmentInteractionListener mListener;

    /**
     * "none" until a button is checked, then "1" to "4" for the last one checked.
     */
    private String sortFlag = "none";

    public TourSearchResultSort() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View sortView = inflater.inflate(R.layout.fragment_tour_search_result_sort, container, false);
        radioGroup = sortView.findViewById(R.id.rgTourSort);
        for (int i = 0; i < SORT_BUTTONS.length; i++) {
            final String code = String.valueOf(i + 1);
            RadioButton radioButton = sortView.findViewById(SORT_BUTTONS[i]);
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only the check counts, so switching buttons reports the newly checked one once.
                if (isChecked) {
                    sortFlag = code;
                    mListener.onRadioButtonClick(code);
                }
            });
        }
        return sortView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the activity that holds this page.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the code of the checked button, "1" to "4".
         */
        void onRadioButtonClick(String status);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page is shown and resumed, so radioGroup is already set.
        if (isVisibleToUser && isResumed()) {
            ((TourSearchResult) getActivity()).setSortTab();
            // Unchecking reports nothing; the activity keeps the last code chosen.
            radioGroup.clearCheck();
        }
    }

    /**
     * Returns the last checked code, or "none" if nothing was ever checked.
     */
    public String getSortSelection() {
        return sortFlag;
    }
}
