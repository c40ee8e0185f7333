/*
 * Flight search screen as a fragment. onCreateView inflates its layout, lets ButterKnife fill the
 * two date buttons and labels, finds the spinner and location field by ID, and wires each date
 * button to a date dialog. The host activity must implement OnFragmentInteractionListener:
 * onAttach enforces it and setUpDatePicker casts to it. View fields are usable only between
 * onCreateView and onDestroyView, where the binding is released.
 */
package travel.mik.www.flightmodule;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.codetroopers.betterpickers.datepicker.DatePickerBuilder;

import travel.mik.www.R;
import travel.mik.www.utils.HideKeyboard;

public class FlightSearchFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Holds the FlightSearchFragment_ViewBinding returned by ButterKnife.bind; kept so
     * onDestroyView can release it.
     */
    private Unbinder unbind;
    private Spinner sp_FlightSearch;
    private AutoCompleteTextView autoCompleteLocation;
    private OnFragmentInteractionListener mListener;
    /**
     * Package-private so FlightSearchFragment_ViewBinding, in the same package, can assign it.
     */
    @BindView(R.id.ib_date_picker_1)
    ImageButton picker1;
    @BindView(R.id.ib_date_picker_2)
    ImageButton picker2;
    @BindView(R.id.tvCheckIn)
    TextView tvCheckInDateDisplay;
    @BindView(R.id.tvCheckOut)
    TextView tvCheckOutDateDisplay;

    /**
     * Stores both strings in the argument bundle so onCreate can read them back, including after
     * the fragment is recreated.
     */
    public static FlightSearchFragment newInstance(String param1, String param2) {
        FlightSearchFragment fragment = new FlightSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was made with the plain constructor; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_search, container, false);
        // Must run before the setUpDatePicker calls, since it assigns picker1, picker2 and both
        // date labels.
        unbind = ButterKnife.bind(this, view);
        sp_FlightSearch = view.findViewById(R.id.spFlightSearch);
        autoCompleteLocation = view.findViewById(R.id.autoCompleteLocation);
        autoCompleteLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HideKeyboard hideKeyboard = new HideKeyboard();
                hideKeyboard.hideKeyBoardAutoCompleteTextView(getActivity(), view);
            }
        });
        // Codes 1 and 2 let the host tell the check-in picker from the check-out one.
        setUpDatePicker(this, picker1, tvCheckInDateDisplay, 1);
        setUpDatePicker(this, picker2, tvCheckOutDateDisplay, 2);
        return view;
    }

    /**
     * Makes a search page's date button open the date dialog; the chosen date goes into
     * dateDisplay. The year is optional, so the user may leave it unset. The page's host, an
     * OnFragmentInteractionListener, is told which picker was opened: 1 for check-in, 2 for
     * check-out. It runs right after show(), before any date is chosen.
     */
    public static void setUpDatePicker(Fragment page, ImageButton picker, TextView dateDisplay, int requestCode) {
        // The page's fragment manager and activity are read at tap time, so the page must still be
        // attached then.
        picker.setOnClickListener(view -> {
            // monthOfYear counts from 0, hence the +1: day 7 with monthOfYear 0 is shown as "7.1."
            // followed by the year.
            new DatePickerBuilder()
                    .setFragmentManager(page.getFragmentManager())
                    .setStyleResId(R.style.BetterPickersDialogFragment_Light)
                    .addDatePickerDialogHandler((reference, year, monthOfYear, dayOfMonth) ->
                            dateDisplay.setText(dayOfMonth + "." + (monthOfYear + 1) + "." + year))
                    .setYearOptional(true)
                    .show();
            ((OnFragmentInteractionListener) page.getActivity()).onDatePickerOpened(requestCode);
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time instead of on the first callback.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a second unbind() on the same Unbinder throws
        // IllegalStateException.
        unbind.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onDatePickerOpened(int requestCode);
    }
}
