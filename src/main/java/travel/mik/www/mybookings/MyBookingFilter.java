package travel.mik.www.mybookings;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.R;
import travel.mik.www.repository.model.FilterParameters;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MyBookingFilter.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MyBookingFilter#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyBookingFilter extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Not a ButterKnife field: onCreateView looks it up directly, so unbind() leaves it set.
     */
    RangeSeekBar rsbSeek;
    MyBookingViewModel myBookingViewModel;
    /**
     * Each list holds nine required CheckBoxes. The layout must contain every listed id, or
     * binding fails when the view is created.
     */
    @BindViews({R.id.cbDA1,R.id.cbDA2,R.id.cbDA3,R.id.cbDA4,R.id.cbDA5,R.id.cbDA6,R.id.cbDA7,R.id.cbDA8,R.id.cbDA9})
    List<CheckBox> cbDepartureAirport;
    @BindViews({R.id.cbTT1,R.id.cbTT2,R.id.cbTT3,R.id.cbTT4,R.id.cbTT5,R.id.cbTT6,R.id.cbTT7,R.id.cbTT8,R.id.cbTT9})
    List<CheckBox> cbTourType;
    @BindViews({R.id.cbM1,R.id.cbM2,R.id.cbM3,R.id.cbM4,R.id.cbM5,R.id.cbM6,R.id.cbM7,R.id.cbM8,R.id.cbM9})
    List<CheckBox> cbMeals;
    Unbinder unbinder;
    /**
     * getDataForTourPackageResult compares the seek bar against "minPrice" and "maxPrice" here. If
     * either key is absent, getString throws JSONException and no flag is set.
     */
    JSONObject obj = new JSONObject();
    private static final String TAG = "MyBookingFilter";

    private OnFragmentInteractionListener mListener;

    public MyBookingFilter() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyBookingFilter.
     */
    // TODO: Rename and change types and number of parameters
    public static MyBookingFilter newInstance(String param1, String param2) {
        MyBookingFilter fragment = new MyBookingFilter();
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
        View filterView = inflater.inflate(R.layout.fragment_my_booking_filter, container, false);
        // Looked up before bind(), so it is set even though the binding class does not touch it.
        rsbSeek = filterView.findViewById(R.id.rsbSeek);
        unbinder = ButterKnife.bind(this, filterView);
        // Scoped to the activity, so this fragment and MyBookingSort share one instance and the
        // same price values.
        myBookingViewModel = ViewModelProviders.of(getActivity()).get(MyBookingViewModel.class);

        rsbSeek.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Thumb positions arrive as floats and are rounded, e.g. 149.6 becomes 150. The
                // view model and both labels get the same whole number.
                myBookingViewModel.setCurrentMinValue(Math.round(min));
                myBookingViewModel.setCurrentMaxValue(Math.round(max));
                tvLeft.setText("$" + String.valueOf(Math.round(min)));
                tvRight.setText("$" + String.valueOf(Math.round(max)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        return filterView;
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
        // The host must implement the listener; otherwise attaching throws.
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding throws IllegalStateException if unbind() runs a second time.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the tab is both shown and resumed, so the views and view model from
        // onCreateView exist.
        if (isVisibleToUser && isResumed()) {
            myBookingViewModel.setFilterPageStatus(true);
            // Assumes the host is MyBookingsActivity; any other host throws ClassCastException
            // here.
            MyBookingsActivity myBookingsActivity = (MyBookingsActivity) getActivity();
            myBookingsActivity.setFilterTab();
            myBookingsActivity.getFilterData();

            // Posted to the UI thread queue, so the seek bar is redrawn after this method and
            // getFilterData() have returned.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    renderPriceSeekbar();
                }
            });
            System.out.println("thissectioncalled____");
        }
    }

    /**
     * Resets the current range to the original bounds, after which compareMinAndMax() returns
     * true. With bounds 100 and 900 the labels read "$100" and "$900".
     */
    public void renderPriceSeekbar() {
        Integer minValue = myBookingViewModel.getOriginalMinValue();
        Integer maxValue = myBookingViewModel.getOriginalMaxValue();

        myBookingViewModel.setCurrentMinValue(minValue);
        myBookingViewModel.setCurrentMaxValue(maxValue);


        tvLeft.setText("$" + minValue);
        tvRight.setText("$" + maxValue);
        // range mode with two thumbs
        rsbSeek.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
        rsbSeek.setTickMarkMode(1);
        // The range is set before the values, so both thumbs land on the new ends.
        rsbSeek.setRange(minValue, maxValue);
        rsbSeek.setValue(minValue, maxValue);


        Log.d(TAG, "renderPriceSeekbar: execution reached here. minvalue__" + minValue + "maxvalue__" + maxValue);

    }

    /**
     * Returns the FilterParameters as JSON. The flag is "none" when the thumbs match the stored
     * prices and "change" otherwise.
     */
    public String getDataForTourPackageResult() {
        FilterParameters filterParameters = new FilterParameters();

        filterParameters.setMinPrice(String.valueOf(myBookingViewModel.getCurrentMinValue()));
        filterParameters.setMaxPrice(String.valueOf(myBookingViewModel.getCurrentMaxValue()));


        System.out.println("printmaxminvalues" + String.valueOf(rsbSeek.getLineLeft()) + "_____" + rsbSeek.getLineRight());


        try {
            // This is a string comparison, so stored prices must be formatted exactly as
            // String.valueOf formats these values to count as equal.
            if (obj.getString("minPrice").equals(String.valueOf(myBookingViewModel.getCurrentMinValue())) && obj.getString("maxPrice").equals(String.valueOf(myBookingViewModel.getCurrentMaxValue()))) {
                filterParameters.setFlag("none");
            } else {
                filterParameters.setFlag("change");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String filterParameters_json = new Gson().toJson(filterParameters);

        System.out.println("printingpassfilterobject" + filterParameters_json);

        return filterParameters_json;
    }

}
