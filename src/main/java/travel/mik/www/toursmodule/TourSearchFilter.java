/*
 * Shows a tour filter panel with a price range seekbar and three groups of nine checkboxes, and
 * turns the user's choices back into JSON. When the fragment becomes visible while resumed, it
 * gets a JSON string from the hosting TourSearchResult activity and parses it into obj. It then
 * fills the checkboxes from the departureAirport, mealsType and tourType arrays and sets the
 * seekbar from minPrice, maxPrice and currency. getDataForTourPackageResult reads back the
 * visible, checked boxes and the seekbar selection into a FilterParameters object, serialized with
 * Gson. The obj field is shared state: the seekbar listener reads its currency and the output flag
 * compares against its prices, so both depend on setUserVisibleHint having loaded it first.
 */
package travel.mik.www.toursmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.R;
import travel.mik.www.repository.model.FilterParameters;

public class TourSearchFilter extends Fragment {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroy unbinds it, which sets every
     * bound view field back to null.
     */
    Unbinder binder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Starts as an empty object and is replaced only when a later filter string parses. While it
     * is empty, optString("currency") gives "", and getString on any price key throws
     * JSONException.
     */
    JSONObject obj=new JSONObject();


    /**
     * Its bounds come from minPrice and maxPrice in renderPriceSeekbar, and its selected values
     * become the output prices.
     */
    @BindView(R.id.rsbPrice)
    CrystalRangeSeekbar rsbPrice;

    /**
     * Index 0 is the left (minimum) label and index 1 is the right (maximum) label, following the
     * order of the ids here.
     */
    @BindViews({  R.id.tvSeekBarLeftLabel , R.id.tvSeekBarRightLabel })
    List<TextView> tvSeekBarLabels;

    /**
     * Each list holds nine boxes. Index i in a JSON array is shown in box i, so only the first nine
     * entries of an array are shown.
     */
    @BindViews({R.id.cbDA1 ,R.id.cbDA2, R.id.cbDA3 , R.id.cbDA4 , R.id.cbDA5 , R.id.cbDA6 , R.id.cbDA7 , R.id.cbDA8 ,  R.id .cbDA9 })
    List<CheckBox> cbDepartureAirport;

    /**
     * Filled from the tourType array and read back into the output's tour types.
     */
    @BindViews({ R.id.cbTT1 ,R.id.cbTT2, R.id. cbTT3,R.id. cbTT4,R.id. cbTT5,R.id. cbTT6,R.id.cbTT7,R.id. cbTT8, R.id.cbTT9 })
    List<CheckBox> cbTourType;

    /**
     * Filled from the mealsType array and read back into the output's meal types.
     */
    @BindViews({ R.id.cbM1 ,R.id.cbM2, R.id.cbM3,R.id.cbM4,R.id.cbM5, R.id.cbM6, R.id.cbM7,R.id.cbM8,R.id.cbM9 })
    List<CheckBox> cbMeals;

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed does nothing while the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;

    public TourSearchFilter() {
        // Required empty public constructor
    }

    // TODO: Rename and change types and number of parameters
    public static TourSearchFilter newInstance(String param1, String param2) {
        // The two strings go into the arguments bundle rather than fields, so they are still there
        // when the framework recreates the fragment; onCreate reads them back.
        TourSearchFilter fragment = new TourSearchFilter();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the empty constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tour_search_filter, container, false);
        // Binding must happen before the listener below touches rsbPrice; the returned Unbinder is
        // kept for onDestroy.
        binder= ButterKnife.bind(this,v);

        // While dragging, both labels use the prefix renderPriceSeekbar chose for the currency.
        rsbPrice.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // Index 0 of available_currencies is used only for an exact "USD"; any other
                // value, including the "" from a missing key, picks index 1. The range values are
                // appended as their plain Number text.
                String symbol = getResources().getStringArray(R.array.available_currencies)[obj.optString("currency").equals("USD") ? 0 : 1];
                tvSeekBarLabels.get(0).setText(symbol + minValue);
                tvSeekBarLabels.get(1).setText(symbol + maxValue);

            }
        });

        return v;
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
        // Attaching to a context that does not implement the interface fails at once with a
        // RuntimeException.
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
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views; a second unbind on the same binding throws
        // IllegalStateException.
        binder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Work happens only when the tab is shown and the fragment is already resumed; a
        // visibility change before resume leaves the panel unfilled.
        if (isVisibleToUser) {
            if(isResumed()){
                // The host must be a TourSearchResult, or this cast throws ClassCastException.
                TourSearchResult tourSearchResult=(TourSearchResult) getActivity();
                tourSearchResult.setFilterTab();
                String filterData=tourSearchResult.getFilterData();
                try {
                    // If the string does not parse, obj is not reassigned and keeps its earlier
                    // contents, and nothing is rendered.
                    obj=new JSONObject(filterData);
                    // The steps run in order, and the first missing key stops the rest. For
                    // example, without mealsType the departure boxes are filled, but the tour
                    // types and seekbar are left as they were.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                renderDepartureAirport(obj.getJSONArray("departureAirport"));
                                renderMealType(obj.getJSONArray("mealsType"));
                                renderTourType(obj.getJSONArray("tourType"));
                                System.out.println("valuesforrangeselector___"+"minprice_"+obj.getString("minPrice")+"__"+"maxprice_"+obj.getString("maxPrice")+"__"+"currency_"+obj.getString("currency"));
                                // Both price strings must parse as integers in renderPriceSeekbar,
                                // where a NumberFormatException is not caught by the handler
                                // below.
                                renderPriceSeekbar(obj.getString("minPrice"),obj.getString("maxPrice"),obj.getString("currency"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (JSONException e) {
                    System.out.println("JsonexceptionFilter___main___"+e.toString());
                    e.printStackTrace();
                }


                System.out.println("printfilterdatajson"+filterData);
                System.out.println("thissectioncalled____");
            }
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap without drawing. Any other drawable is drawn onto a
     * new ARGB_8888 bitmap. Its size comes from the drawable's bounds when these are non-empty,
     * and from its intrinsic size otherwise. Non-positive sizes become 1, so an unsized drawable
     * reporting -1 gives a 1x1 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth;
        if (!drawable.getBounds().isEmpty()) {
            intrinsicWidth = drawable.getBounds().width();
        } else {
            intrinsicWidth = drawable.getIntrinsicWidth();
        }
        int intrinsicHeight;
        if (!drawable.getBounds().isEmpty()) {
            intrinsicHeight = drawable.getBounds().height();
        } else {
            intrinsicHeight = drawable.getIntrinsicHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth <= 0 ? 1 : intrinsicWidth,
                intrinsicHeight <= 0 ? 1 : intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This overwrites the caller's drawable bounds with the canvas size, and they stay changed
        // after return.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * The same rules apply to all three render methods. They make a box visible for each of the
     * first nine entries and set its text, and hide the boxes past the array length.
     */
    public void renderTourType(JSONArray jsonArray){
        // The loop stops at whichever is shorter, the array or the box list. For a 3-entry array,
        // boxes 0 to 2 are shown with text; for 12 entries, all nine are shown and entries 9 to 11
        // are ignored.
        if(jsonArray.length()>0){
            for (int i=0;i<jsonArray.length() && i<cbTourType.size();i++){
                System.out.println("gettingin______tourType");
                cbTourType.get(i).setVisibility(View.VISIBLE);
                try {
                    // If an entry cannot be read, its box stays visible with whatever text it had
                    // before.
                    cbTourType.get(i).setText(jsonArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println("JsonexceptionFilter___tourType___"+e.toString());
                }
            }
        }
        // Starting at the array length hides the unused boxes. Length 3 hides boxes 3 to 8, length
        // 0 hides all nine, and a length of 9 or more skips the loop.
        for (int i=jsonArray.length();i<cbTourType.size();i++) cbTourType.get(i).setVisibility(View.GONE);
    }
    public void renderMealType(JSONArray jsonArray){
        if(jsonArray.length()>0){
            for (int i=0;i<jsonArray.length() && i<cbMeals.size();i++){
                cbMeals.get(i).setVisibility(View.VISIBLE);
                try {
                    cbMeals.get(i).setText(jsonArray.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                    System.out.println("JsonexceptionFilter___mealType___"+e.toString());
                }
                System.out.println("gettingin______mealType");
            }
        }
        for (int i=jsonArray.length();i<cbMeals.size();i++) cbMeals.get(i).setVisibility(View.GONE);
    }
    public void renderDepartureAirport(JSONArray jsonArray){
        // This has no length guard, but an empty array makes the loop run zero times, so the
        // result matches the other two methods.
        for (int i=0;i<jsonArray.length() && i<cbDepartureAirport.size();i++){
            System.out.println("gettingin______departureAirport");

            cbDepartureAirport.get(i).setVisibility(View.VISIBLE);
            try {
                cbDepartureAirport.get(i).setText(jsonArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("JsonexceptionFilter___departureAirport___"+e.toString());
            }
        }
        for (int i=jsonArray.length();i<cbDepartureAirport.size();i++) cbDepartureAirport.get(i).setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void renderPriceSeekbar(String min_price,String max_price,String currency){
        // Integer.valueOf throws NumberFormatException for text such as "99.5". The labels below
        // show the raw strings, not the parsed values.
        rsbPrice.setMinValue(Integer.valueOf(min_price));
        rsbPrice.setMaxValue(Integer.valueOf(max_price));
        // The comparison is exact and case-sensitive, so "usd" takes the index 1 branch.
        if(currency.equals("USD")){
            tvSeekBarLabels.get(0).setText(getResources().getStringArray(R.array.available_currencies)[0]+""+min_price);
            tvSeekBarLabels.get(1).setText(getResources().getStringArray(R.array.available_currencies)[0]+""+max_price);
        }else{
            tvSeekBarLabels.get(0).setText(getResources().getStringArray(R.array.available_currencies)[1]+""+min_price);
            tvSeekBarLabels.get(1).setText(getResources().getStringArray(R.array.available_currencies)[1]+""+max_price);
        }

    }

    /**
     * Builds the output from the current widget state. The three lists hold the text of boxes that
     * are both visible and checked, in box order. The prices are the seekbar's selected values as
     * strings, and a flag is set from the price comparison below.
     */
    public String getDataForTourPackageResult(){
        FilterParameters filterParameters=new FilterParameters();
        List<String> selectedTourType=new ArrayList<>();
        List<String> selectedMealType=new ArrayList<>();
        List<String> selectedDepartureAirport=new ArrayList<>();
        // The visibility check makes a box hidden by a render method count as unselected even if
        // it is still checked from an earlier, longer list.
        if(cbTourType.get(0).getVisibility()==View.VISIBLE){
            if(cbTourType.get(0).isChecked()){
                selectedTourType.add(cbTourType.get(0).getText().toString());
            }
        }
        if(cbTourType.get(1).getVisibility()==View.VISIBLE){
            if(cbTourType.get(1).isChecked()){
                selectedTourType.add(cbTourType.get(1).getText().toString());
            }
        }
        if(cbTourType.get(2).getVisibility()==View.VISIBLE){
            if(cbTourType.get(2).isChecked()){
                selectedTourType.add(cbTourType.get(2).getText().toString());
            }
        }
        if(cbTourType.get(3).getVisibility()==View.VISIBLE){
            if(cbTourType.get(3).isChecked()){
                selectedTourType.add(cbTourType.get(3).getText().toString());
            }
        }
        if(cbTourType.get(4).getVisibility()==View.VISIBLE){
            if(cbTourType.get(4).isChecked()){
                selectedTourType.add(cbTourType.get(4).getText().toString());
            }
        }
        if(cbTourType.get(5).getVisibility()==View.VISIBLE){
            if(cbTourType.get(5).isChecked()){
                selectedTourType.add(cbTourType.get(5).getText().toString());
            }
        }
        if(cbTourType.get(6).getVisibility()==View.VISIBLE){
            if(cbTourType.get(6).isChecked()){
                selectedTourType.add(cbTourType.get(6).getText().toString());
            }
        }
        if(cbTourType.get(7).getVisibility()==View.VISIBLE){
            if(cbTourType.get(7).isChecked()){
                selectedTourType.add(cbTourType.get(7).getText().toString());
            }
        }
        if(cbTourType.get(8).getVisibility()==View.VISIBLE){
            if(cbTourType.get(8).isChecked()){
                selectedTourType.add(cbTourType.get(8).getText().toString());
            }
        }

        // The meal boxes follow the same visible-and-checked rule as the tour types.
        if(cbMeals.get(0).getVisibility()==View.VISIBLE){
            if(cbMeals.get(0).isChecked()){
                selectedMealType.add(cbMeals.get(0).getText().toString());
            }
        }
        if(cbMeals.get(1).getVisibility()==View.VISIBLE){
            if(cbMeals.get(1).isChecked()){
                selectedMealType.add(cbMeals.get(1).getText().toString());
            }
        }
        if(cbMeals.get(2).getVisibility()==View.VISIBLE){
            if(cbMeals.get(2).isChecked()){
                selectedMealType.add(cbMeals.get(2).getText().toString());
            }
        }
        if(cbMeals.get(3).getVisibility()==View.VISIBLE){
            if(cbMeals.get(3).isChecked()){
                selectedMealType.add(cbMeals.get(3).getText().toString());
            }
        }
        if(cbMeals.get(4).getVisibility()==View.VISIBLE){
            if(cbMeals.get(4).isChecked()){
                selectedMealType.add(cbMeals.get(4).getText().toString());
            }
        }
        if(cbMeals.get(5).getVisibility()==View.VISIBLE){
            if(cbMeals.get(5).isChecked()){
                selectedMealType.add(cbMeals.get(5).getText().toString());
            }
        }
        if(cbMeals.get(6).getVisibility()==View.VISIBLE){
            if(cbMeals.get(6).isChecked()){
                selectedMealType.add(cbMeals.get(6).getText().toString());
            }
        }
        if(cbMeals.get(7).getVisibility()==View.VISIBLE){
            if(cbMeals.get(7).isChecked()){
                selectedMealType.add(cbMeals.get(7).getText().toString());
            }
        }
        if(cbMeals.get(8).getVisibility()==View.VISIBLE){
            if(cbMeals.get(8).isChecked()){
                selectedMealType.add(cbMeals.get(8).getText().toString());
            }
        }

        // The departure boxes follow the same visible-and-checked rule.
        if(cbDepartureAirport.get(0).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(0).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(0).getText().toString());
            }
        }
        if(cbDepartureAirport.get(1).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(1).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(1).getText().toString());
            }
        }
        if(cbDepartureAirport.get(2).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(2).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(2).getText().toString());
            }
        }
        if(cbDepartureAirport.get(3).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(3).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(3).getText().toString());
            }
        }
        if(cbDepartureAirport.get(4).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(4).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(4).getText().toString());
            }
        }
        if(cbDepartureAirport.get(5).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(5).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(5).getText().toString());
            }
        }
        if(cbDepartureAirport.get(6).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(6).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(6).getText().toString());
            }
        }
        if(cbDepartureAirport.get(7).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(7).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(7).getText().toString());
            }
        }
        if(cbDepartureAirport.get(8).getVisibility()==View.VISIBLE){
            if(cbDepartureAirport.get(8).isChecked()){
                selectedDepartureAirport.add(cbDepartureAirport.get(8).getText().toString());
            }
        }

        filterParameters.setTourType(selectedTourType);
        filterParameters.setMealsType(selectedMealType);
        filterParameters.setDepartureAirport(selectedDepartureAirport);
        // String.valueOf of the selected Number, so a selected 500 becomes "500".
        filterParameters.setMinPrice(String.valueOf(rsbPrice.getSelectedMinValue()));
        filterParameters.setMaxPrice(String.valueOf(rsbPrice.getSelectedMaxValue()));
        System.out.println("printmaxminvalues"+rsbPrice.getSelectedMinValue()+"_____"+rsbPrice.getSelectedMaxValue());

        try {
            // The flag is "none" only when both selected values, as text, equal obj's price
            // strings exactly. Otherwise it is "change". Because this compares text, a stored
            // "0500" against a selected 500 gives "change". If obj lacks either key, the exception
            // is caught and no flag is set.
            if(obj.getString("minPrice").equals(String.valueOf(rsbPrice.getSelectedMinValue())) && obj.getString("maxPrice").equals(String.valueOf(rsbPrice.getSelectedMaxValue()))){
                filterParameters.setFlag("none");
            }else{
                filterParameters.setFlag("change");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        // Gson writes the FilterParameters fields as a JSON string, which is the method's result.
        String filterAttributes = gson.toJson(filterParameters);
        System.out.println("printingpassfilterobject"+filterAttributes);
        return filterAttributes;
    }


    /**
     * Implemented by the host context; onAttach requires it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
