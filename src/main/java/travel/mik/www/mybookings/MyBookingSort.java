package travel.mik.www.mybookings;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import travel.mik.www.R;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MyBookingSort.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MyBookingSort#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyBookingSort extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    MyBookingViewModel myBookingViewModel;
    /**
     * Found with findViewById in onCreateView; this class does not use ButterKnife.
     */
    private RadioButton rb1, rb2, rb3, rb4;
    private RadioGroup radioGroup;

    private OnFragmentInteractionListener mListener;

    /**
     * "none" until a button is checked, then "1" to "4" for the last one checked.
     */
    private String sortFlag = "none";

    public MyBookingSort() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyBookingSort.
     */
    // TODO: Rename and change types and number of parameters
    public static MyBookingSort newInstance(String param1, String param2) {
        MyBookingSort fragment = new MyBookingSort();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View sortView = inflater.inflate(R.layout.fragment_my_booking_sort, container, false);
        myBookingViewModel = ViewModelProviders.of(getActivity()).get(MyBookingViewModel.class);
        // Button-to-code mapping: rb1 price high to low is "1", rb2 price low to high is "2", rb3
        // check-in date low to high is "3", rb4 check-in date high to low is "4".
        rb1 = (RadioButton) sortView.findViewById(R.id.rbSortPriceHightoLow);
        rb2 = (RadioButton) sortView.findViewById(R.id.rbSortPriceLowToHigh);
        rb3 = (RadioButton) sortView.findViewById(R.id.rbSortCheckInDateLowToHigh);
        rb4 = (RadioButton) sortView.findViewById(R.id.rbSortCheckInDateHighToLow);
        radioGroup = (RadioGroup) sortView.findViewById(R.id.rbgSort);
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener fires on both check and uncheck. Only the check counts, so
                // switching buttons sends one callback for the newly checked button.
                if (isChecked) {
                    sortFlag = "1";
                    System.out.println("clickStatus__________1");
                    // mListener is set in onAttach and nulled in onDetach, so this relies on the
                    // fragment being attached.
                    mListener.onRadioButtonClick("1");
                }
            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sortFlag = "2";
                    System.out.println("clickStatus__________2");
                    mListener.onRadioButtonClick("2");
                }
            }
        });
        rb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sortFlag = "3";
                    System.out.println("clickStatus__________3");
                    mListener.onRadioButtonClick("3");
                }
            }
        });
        rb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sortFlag = "4";
                    System.out.println("clickStatus__________4");
                    mListener.onRadioButtonClick("4");
                }
            }
        });

        return sortView;
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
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
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);

        /**
         * Receives the same code stored in sortFlag, "1" to "4".
         */
        void onRadioButtonClick(String status);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the tab is shown and resumed, so radioGroup is already set.
        if (isVisibleToUser && isResumed()) {
            MyBookingsActivity myBookingsActivity = (MyBookingsActivity) getActivity();
            myBookingsActivity.setSortTab();
            // Unchecking fires no callback, because the listeners ignore isChecked false; sortFlag
            // keeps its last value.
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
