/*
 * Runs a tour package search when its view is created, turns the JSON reply into one
 * HotelSearchResult row per package stay period, and lists the rows in a RecyclerView with the
 * highest price first. onCreateView reads the search parameters and context values from the host
 * TourSearchResult activity and starts GetSearchResult, whose success callback fills resultArray
 * through jsonDataParser, keeps a parse-order copy in sortingIntactList and builds a
 * HotelSearchResultAdapter. While parsing, the distinct meal names, tour types and departure ports
 * are gathered, and getFilterData packs them with the price range into a JSON string. Each time
 * the fragment becomes visible, setUserVisibleHint asks the activity what the user chose: a filter
 * JSON is applied through filterTourPackages, or a sort code reorders a fresh copy of the parsed
 * rows. Tapping a row opens TourDetails with that row's values and the context values.
 */
package travel.mik.www.toursmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.R;
import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.parameters.SearchParams;
import travel.mik.www.repository.model.FilterParameters;
import travel.mik.www.repository.model.HotelSearchResult;
import travel.mik.www.rx2callback.RxJava2ApiCallHelper;
import travel.mik.www.rx2callback.RxJava2ApiCallback;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link TourSearchSort.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link TourSearchSort#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TourSearchSort extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * These five values are copied from the host activity in onCreateView and passed unchanged as
     * extras to TourDetails when a row is tapped; countryName travels under the key "destination".
     */
    String guestCount;
    String dataPacket;
    String childList;
    String countryId;
    String countryName;


    /**
     * Bound by ButterKnife in onCreateView; every search reply, filter and sort gives it a new
     * adapter rather than changing the old one's data.
     */
    @BindView(R.id.rvTourSearchResult)
    RecyclerView rvTourSearchResult;

    /**
     * Hidden once the search reply arrives, whether it succeeded or failed.
     */
    @BindView(R.id.progressBar)
    ProgressBar pbProgress;
    /**
     * Shown whenever the adapter just built has no rows; the filter and sort paths also hide it
     * again when rows exist.
     */
    @BindView(R.id.llNoResultsFound)
    LinearLayout llNoResultsFound;



    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * views.
     */
    Unbinder unbinder;

    /**
     * Replaced in onCreateView by the activity's parameters; that object is what GetSearchResult
     * sends as the search request.
     */
    SearchParams searchParameter = new SearchParams();

    /**
     * Set in onAttach from the host, cleared in onDetach, so onButtonPressed forwards nothing
     * while detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Created again in each onCreateView and disposed in onDestroyView; it holds the subscription
     * of the running search call.
     */
    private CompositeDisposable mSearchCompositeDisposable;
    ArrayList <HotelSearchResult> hotelSearchResultsArray = new ArrayList<>();
    /**
     * jsonDataParser adds each tour type, meal name and departure port here the first time it is
     * seen, so the lists hold distinct values in first-seen order. They are fields of the
     * fragment, not of the view, so they keep their contents when the view is created again.
     */
    List <String> categoryName = new ArrayList<>();
    List <String> mealsType = new ArrayList<>();
    List <String> departurePort = new ArrayList<>();
    /**
     * getFilterData appends one FilterParameters object here on every call.
     */
    ArrayList <FilterParameters> filterList = new ArrayList<>();
    /**
     * After a search reply this is the very list that jsonDataParser returned, sorted by price
     * from high to low; filters start from it.
     */
    ArrayList <HotelSearchResult> resultList = new ArrayList<>();

    /**
     * Parse-order copy of the rows, taken before resultList is sorted; every sort in
     * setUserVisibleHint starts from this copy, so a sort always shows all parsed rows.
     */
    ArrayList <HotelSearchResult> sortingIntactList = new ArrayList<>();
    /**
     * Cleared and refilled by every sort; the adapter holds this same list object, so the rows
     * shown are whatever it contains.
     */
    ArrayList <HotelSearchResult> sortingMainList = new ArrayList<>();
    ArrayList <HotelSearchResult> filterTempList = new ArrayList<>();




    /**
     * Every jsonDataParser call appends rows here; a search reply clears it before parsing.
     */
    ArrayList <HotelSearchResult> resultArray = new ArrayList<>();




    /**
     * Replaced by getFilterData; filterTourPackages writes the user's chosen price bounds and the
     * flag "change" into it when the price range differs from the parsed one.
     */
    FilterParameters filterObject = new FilterParameters();



    /**
     * Marks which stage of the staged filter in filterTourPackages ran last: "one" tour type,
     * "two" departure airport, "three" meal type. It is a field, so its value stays between calls.
     */
    String lastValue = "none";

    /**
     * "change" when the price bounds in the latest filter JSON differ from the lowest and highest
     * parsed prices, otherwise "none"; set in setUserVisibleHint and read by filterTourPackages.
     */
    String filterChangeStatus = "none";

    /**
     * The adapter currently set on the RecyclerView; every filter, sort and search reply replaces
     * it.
     */
    HotelSearchResultAdapter resultAdapter;

    public TourSearchSort() {
        // Required empty public constructor
    }


    /**
     * Stores the two strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2, where
     * onCreate reads them back, so they survive the fragment being recreated by the framework.
     */
    public static TourSearchSort newInstance(String param1, String param2) {
        TourSearchSort fragment = new TourSearchSort();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read only when a bundle was set, which newInstance always does.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);


        }
    }


    /**
     * Binds the views, reads the context values from the activity, then starts the search last, so
     * the search callback finds bound views and a fresh disposable container in place.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_tour_search_sort, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast needs the host activity to be a TourSearchResult, otherwise it throws
        // ClassCastException; the six values are read once per view creation.
        searchParameter = (((TourSearchResult) getActivity()).getParameter());
        guestCount = ((TourSearchResult) getActivity()).getGuestCount();
        countryName = ((TourSearchResult) getActivity()).getCountryName();
        dataPacket = ((TourSearchResult) getActivity()).getDataPacket();
        childList = ((TourSearchResult) getActivity()).getChildList();
        countryId = ((TourSearchResult) getActivity()).getCountryId();


        // A new container is needed for each view because onDestroyView disposed the previous one,
        // and a disposed container would dispose anything added to it at once.
        mSearchCompositeDisposable = new CompositeDisposable();
        // The check keeps the placeholder port from being added a second time when the view is
        // created again, since departurePort outlives the view. Rows without a departure port get
        // this same text, so selecting it in a filter finds them.
        if (!departurePort.contains("Flight Not Included")) {
            departurePort.add("Flight Not Included");
        }
        String printjson = new Gson().toJson(searchParameter);

        System.out.println("printSearchParamObjInJsonFormatInAnotherWeAreInAnotherGalaxy______" + printjson);
        // Builds ten sample rows, taking the first fixed entry for even i and the second for odd
        // i, so five of each; a new set is appended every time the view is created.
        for (int i = 0; i < 10; i++) {
            HotelSearchResult hotelSearchResult;


            if (i % 2 == 0) {
                hotelSearchResult = new HotelSearchResult("1", "42", "BB", "Minsk", "https://mobileimg.priceline.com/htlimg/50037/50037103/thumbnail-300-square.jpg", "Treatment in Dubai", "Health care", "12 Sep", "19 Sep", "7", "$1,900", "2", "3 room types", "Dubai", "Jumeira", "test", "3", "RUB");
            } else {
                hotelSearchResult = new HotelSearchResult("2", "52", "FB", "Minsk", "", "Shopping in Dubai Mall", "Leisure", "14 Sep", "19 Sep", "7", "$1,600", "4", "2 room types", "Dubai", "Jumeira", "test", "2", "USD");
            }


            hotelSearchResultsArray.add(hotelSearchResult);
        }

        JSONObject jsonObject = new JSONObject();


        // Parses the bundled asset text only to check it, the parsed object is not kept; a
        // JSONException is printed and the view setup continues.
        try {
            new JSONObject(readJSONFromAsset());

        } catch (JSONException e) {
            System.out.println("jsonObject is valid" + e.toString());
        }


        // The task's background method only starts the network call; the rows are handled in the
        // callbacks set up there.
        GetSearchResult searchResult = new GetSearchResult();
        searchResult.execute(searchParameter);


        return view;
    }

    /**
     * Forwards the uri to the host while attached; before onAttach or after onDetach the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise the RuntimeException stops the attach.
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
        // A search reply that comes after this would reach the unbound views.
        mSearchCompositeDisposable.dispose();
        unbinder.unbind();
    }

    /**
     * Reads the asset in one read into a buffer sized by available() and decodes the bytes as
     * UTF-8; on an IOException the stack trace is printed and null is returned.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("searchResult.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Makes one row for each stay period of each package, so a package with three stay periods
     * gives three rows that share its id, name, meal, image, departure port and tour type but
     * differ in dates, price, hotel and units. Rows are added to resultArray and that same list is
     * returned. A JSONException in a required field ends the whole parse: rows already added stay,
     * the row being built is dropped. Required are id, name, first image url, tour_package_type
     * name and, per period, check_in, check_out, price, currency, packed and the first stay's
     * hotel stars, city and name.
     */
    public ArrayList<HotelSearchResult> jsonDataParser(JSONObject jsonObject) {


        try {

            for (int i = 0; i < jsonObject.getJSONArray("tour_packages").length(); i++) {
                System.out.println("----Arraylength" + String.valueOf(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").length()));
                for (int j = 0; j < jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").length(); j++) {

                    HotelSearchResult obj = new HotelSearchResult();

                    // The flag joins the package and period indexes as text, so period 0 of
                    // package 2 is flagged "20".
                    obj.setFlag(String.valueOf(i) + String.valueOf(j));

                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getString("id"));
                    obj.setId(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getString("id"));


                    // The meal is optional: without one, the row's meal name stays unset,
                    // mealsType gets nothing, and the parse goes on.
                    try {
                        obj.setMealName(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("meal").getString("name"));

                        if (!mealsType.contains(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("meal").getString("name"))) {
                            mealsType.add(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("meal").getString("name"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getString("name"));
                    obj.setMainTitle(capitalize(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getString("name")));

                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getJSONArray("stays").getJSONObject(0).getJSONObject("hotel").getString("stars"));

                    // A present but empty star value defaults to "5"; a missing stars key throws
                    // and ends the parse.
                    if (!TextUtils.isEmpty(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getJSONArray("stays").getJSONObject(0).getJSONObject("hotel").getString("stars"))) {
                        obj.setRating(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getJSONArray("stays").getJSONObject(0).getJSONObject("hotel").getString("stars"));
                    } else {
                        obj.setRating("5");
                    }
                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_in"));
                    System.out.println("jsonObject is valid" + getDateInCustomFormat(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_in")));

                    // Dates are kept as the raw yyyy-MM-dd text; the sorts parse that form, and
                    // the adapter formats them only for display.
                    obj.setDateFrom(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_in"));

                    System.out.println("jsonObject is valid" + getDateInCustomFormat(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_out")));
                    obj.setDateTo(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_out"));

                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("images").getJSONObject(0).getString("url"));
                    obj.setCoverImage(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("images").getJSONObject(0).getString("url"));

                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("price"));
                    // The price text is parsed as a float and rounded to the nearest whole number,
                    // so "1899.5" is stored as "1900"; findMin, findMax, the price filter and the
                    // price sorts all read it back with Integer.valueOf and need this whole-number
                    // form. A price that is not a number throws NumberFormatException.
                    obj.setTotalAmount(String.valueOf(Math.round(Float.valueOf(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("price")))));

                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("currency"));
                    obj.setCurrency(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("currency"));

                    System.out.println("jsonObject is valid__total_night__" + calculateDays(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_in"), jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_out")));

                    // The night count is worked out from the check-in and check-out dates.
                    obj.setTotalNight(String.valueOf(calculateDays(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_in"), jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("check_out"))));

                    // Any failure reading the first home port, such as a package without arrival
                    // or ports_home, gives the row the same placeholder text that onCreateView put
                    // into departurePort.
                    try {

                        System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).getString("full_name"));
                        // The same capitalized name goes into the row and into departurePort, so
                        // filter values taken from departurePort match the row values exactly.
                        obj.setDepartureAirport(capitalize(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).getString("full_name")));


                        if (!departurePort.contains(capitalize(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).getString("full_name")))) {
                            departurePort.add(capitalize(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).getString("full_name")));
                        }

                    } catch (Exception e) {
                        System.out.println("JSONExceptions" + e.toString());
                        obj.setDepartureAirport("Flight Not Included");
                    }


                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("tour_package_type").getString("name"));
                    // The tour type name is stored as received, not capitalized, both on the row
                    // and in categoryName, so the filter compares equal strings.
                    obj.setMainCategory(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("tour_package_type").getString("name"));

                    if (!categoryName.contains(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("tour_package_type").getString("name"))) {
                        categoryName.add(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONObject("tour_package_type").getString("name"));
                    }

                    obj.setCityName(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getJSONArray("stays").getJSONObject(0).getJSONObject("hotel").getString("city"));
                    obj.setHotelName(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getJSONArray("stays").getJSONObject(0).getJSONObject("hotel").getString("name"));
                    System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("packed"));
                    obj.setPacket(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("packed"));
                    // units_available is optional; when it is missing the row's available package
                    // count stays unset and the parse goes on.
                    try {
                        System.out.println("jsonObject is valid" + jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("units_available"));
                        obj.setAvailablePackage(jsonObject.getJSONArray("tour_packages").getJSONObject(i).getJSONArray("stay_periods").getJSONObject(j).getString("units_available"));
                    } catch (Exception e) {
                        System.out.println("JSONExceptions" + e.toString());
                    }


                    // A row is added only after every required field has been read, so a row cut
                    // short by an exception is never in the list.
                    resultArray.add(obj);
                }


            }
            for (String vType : mealsType) {

                System.out.println("MealsType______________ : " + vType);
            }
            for (String vType : categoryName) {

                System.out.println("CategoryName___________ : " + vType);
            }
            for (String vType : departurePort) {

                System.out.println("DeparturePort___________ : " + vType);
            }


        } catch (JSONException e) {
            e.printStackTrace();


        }


        // Returns the field itself, not a copy, so whoever keeps the result shares its order and
        // contents with resultArray.
        return resultArray;
    }


    /**
     * Parses a yyyy-MM-dd text and returns it as day of month plus short month name in the default
     * locale. If the text does not parse, the stack trace is printed and the fixed fallback text
     * set above is returned instead.
     */
    public String getDateInCustomFormat(String inputDate) {

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

        String doj1 = "12 Sep";
        try {
            Date d = f.parse(inputDate);
            SimpleDateFormat date = new SimpleDateFormat("dd MMM");
            doj1 = date.format(d);
        } catch (ParseException e) {
            e.printStackTrace();


        }


        return doj1;

    }


    /**
     * Parses the whole number and formats it with the default locale's grouping, so "1900" becomes
     * "1,900" in an English locale. Text that is not a whole number, such as "19.5" or an empty
     * string, makes it return null.
     */
    @SuppressLint("DefaultLocale")
    public String addThousandSeperator(String numberValue) {
        String price = null;
        try {
            Long lvalue = Long.parseLong(numberValue);
            price = String.format("%,d", lvalue);
        } catch (NumberFormatException nfe) {
        }
        return price;
    }

    /**
     * Gives each run of letters a capital first letter and lower-case rest, leaving everything
     * else as it is, so "NEW york-city" becomes "New York-City". The pattern is case-insensitive,
     * so [a-z] also matches capitals. The replacement text holds only letters, so
     * appendReplacement finds no dollar sign or backslash to treat specially.
     */
    private String capitalize(final String line) {
        final StringBuffer sb = new StringBuffer();
        final Pattern rePattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        final Matcher reMatcher = rePattern.matcher(line);

        while (reMatcher.find())
            reMatcher.appendReplacement(sb, reMatcher.group(1).toUpperCase() + reMatcher.group(2).toLowerCase());

        return reMatcher.appendTail(sb).toString();
    }


    /**
     * Builds a new FilterParameters from the three collected value lists and the lowest and
     * highest parsed prices, appends it to filterList and returns it as JSON. With no rows parsed,
     * currency is left unset and both prices are 0. After a search reply resultList and
     * resultArray are the same list, so the size check also guards the read of its first row.
     */
    public String getFilterData() {

        filterObject = new FilterParameters();
        filterObject.setDepartureAirport(departurePort);
        filterObject.setTourType(categoryName);
        filterObject.setMealsType(mealsType);
        if (resultArray.size() > 0) {
            filterObject.setCurrency(resultList.get(0).getCurrency());
        }
        System.out.println("findminandmaxvalue______" + findMin(resultArray) + "__________" + findMax(resultArray));


        // findMax and findMin read resultArray, so the range covers every parsed row, not just the
        // ones a filter left.
        filterObject.setMaxPrice(String.valueOf(findMax(resultArray)));
        filterObject.setMinPrice(String.valueOf(findMin(resultArray)));


        filterList.add(filterObject);


        String printjson = new Gson().toJson(filterObject);
        System.out.println("printingasjsonobject" + printjson);

        return printjson;
    }


    /**
     * Does its work only when the fragment turns visible while resumed. After telling the activity
     * to set up its filter and sort controls, the activity's click status picks the action: "1"
     * applies the activity's filter JSON, "2" applies the chosen sort, any other value leaves the
     * list as it is.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // we check that the fragment is becoming visible
        if (isVisibleToUser && isResumed()) {

            ((TourSearchResult) getActivity()).setFilterAndSort();
            System.out.println("sortingcontainer clickstatus" + ((TourSearchResult) getActivity()).getClickStatus());
            if (((TourSearchResult) getActivity()).getClickStatus().equals("1")) {

                String filterDataFromAcitivity = ((TourSearchResult) getActivity()).getRecyclerFilterData();

                System.out.println("filterDataFromAcitivity_______" + filterDataFromAcitivity + "_____");

                // A null filter string leaves the current list on screen.
                if (filterDataFromAcitivity != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(filterDataFromAcitivity);


                        // Compares the prices as text: with parsed prices from 900 to 2400, the
                        // JSON values "900" and "2400" give "none", and any other pair, such as
                        // "1000" and "2400", gives "change".
                        if (String.valueOf(findMin(resultArray)).equals(jsonObject.getString("minPrice")) && String.valueOf(findMax(resultArray)).equals(jsonObject.getString("maxPrice"))) {
                            filterChangeStatus = "none";
                        } else {
                            filterChangeStatus = "change";
                        }

                        // The filter runs only when at least one value list is non-empty or the
                        // price range changed; with nothing chosen the full price-sorted
                        // resultList is shown. The JSON must hold the three arrays and both
                        // prices, or the JSONException handler below shows the full list.
                        if (jsonObject.getJSONArray("departureAirport").length() > 0 || jsonObject.getJSONArray("mealsType").length() > 0 || jsonObject.getJSONArray("tourType").length() > 0 || filterChangeStatus.equals("change")) {
                            // filterTourPackages returns a new list, so resultList itself keeps
                            // all rows for the next filter.
                            resultAdapter = new HotelSearchResultAdapter(filterTourPackages(resultList, jsonObject));
                            if (resultAdapter.getItemCount() == 0) {
                                llNoResultsFound.setVisibility(View.VISIBLE);
                            } else {
                                llNoResultsFound.setVisibility(View.GONE);
                            }


                            rvTourSearchResult.setAdapter(resultAdapter);
                            resultAdapter.notifyDataSetChanged();
                        } else {

                            resultAdapter = new HotelSearchResultAdapter(resultList);
                            if (resultAdapter.getItemCount() == 0) {
                                llNoResultsFound.setVisibility(View.VISIBLE);
                            } else {
                                llNoResultsFound.setVisibility(View.GONE);
                            }


                            rvTourSearchResult.setAdapter(resultAdapter);
                            resultAdapter.notifyDataSetChanged();
                        }


                    } catch (JSONException e) {
                        // Any JSON problem in the filter data falls back to the full, unfiltered
                        // list.
                        resultAdapter = new HotelSearchResultAdapter(resultList);
                        if (resultAdapter.getItemCount() == 0) {
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }


                        rvTourSearchResult.setAdapter(resultAdapter);
                        resultAdapter.notifyDataSetChanged();
                        e.printStackTrace();
                    }


                }
            } else if (((TourSearchResult) getActivity()).getClickStatus().equals("2")) {
                System.out.println("radiobuttonclickrest" + ((TourSearchResult) getActivity()).getRadioButtonClick());
                // Sort codes: "1" price high to low, "2" price low to high, "3" check-in earliest
                // first, "4" check-in latest first; any other code changes nothing. Each case
                // copies sortingIntactList first, so sorting drops any filter applied before.
                switch (((TourSearchResult) getActivity()).getRadioButtonClick()) {

                    case "2":
                        System.out.println("caseselectionstatus___1");
                        sortingMainList.clear();
                        sortingMainList.addAll(sortingIntactList);
                        // Collections.sort is stable, so rows with equal prices keep their parse
                        // order.
                        Collections.sort(sortingMainList, new Comparator<HotelSearchResult>() {
                            @Override
                            public int compare(HotelSearchResult o1, HotelSearchResult o2) {
                                // Ascending by price. A price that is not an integer throws
                                // NumberFormatException.
                                return Integer.valueOf(o1.getTotalAmount()).compareTo(Integer.valueOf(o2.getTotalAmount()));
                            }
                        });
                        resultAdapter = new HotelSearchResultAdapter(sortingMainList);
                        if (resultAdapter.getItemCount() == 0) {
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }


                        rvTourSearchResult.setAdapter(resultAdapter);
                        resultAdapter.notifyDataSetChanged();
                        break;
                    case "1":
                        System.out.println("caseselectionstatus___2");
                        sortingMainList.clear();
                        sortingMainList.addAll(sortingIntactList);

                        Collections.sort(sortingMainList, new Comparator<HotelSearchResult>() {
                            @Override
                            public int compare(HotelSearchResult o1, HotelSearchResult o2) {
                                // Same ascending price order as case "2"; the reverse below turns
                                // it into high to low.
                                return Integer.valueOf(o1.getTotalAmount()).compareTo(Integer.valueOf(o2.getTotalAmount()));
                            }
                        });


                        // Reversing the ascending result gives high to low, and rows with equal
                        // prices end up in reverse parse order.
                        Collections.reverse(sortingMainList);
                        resultAdapter = new HotelSearchResultAdapter(sortingMainList);
                        if (resultAdapter.getItemCount() == 0) {
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }


                        rvTourSearchResult.setAdapter(resultAdapter);
                        resultAdapter.notifyDataSetChanged();

                        break;
                    case "3":
                        System.out.println("caseselectionstatus___3");
                        sortingMainList.clear();
                        sortingMainList.addAll(sortingIntactList);
                        // The date format lives in this comparator object, so each sort gets its
                        // own parser. A check-in that does not parse makes the comparator throw
                        // IllegalArgumentException, which ends the sort and leaves the old adapter
                        // on screen.
                        Collections.sort(sortingMainList, new Comparator<HotelSearchResult>() {
                            @SuppressLint("SimpleDateFormat")
                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

                            @Override
                            public int compare(HotelSearchResult m1, HotelSearchResult m2) {
                                try {
                                    // Only check-in dates are compared; rows that start on the
                                    // same day keep their parse order.
                                    return f.parse(m1.getDateFrom()).compareTo(f.parse(m2.getDateFrom()));
                                } catch (ParseException e) {

                                    System.out.println("exceptiontigger____" + e.toString());

                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        resultAdapter = new HotelSearchResultAdapter(sortingMainList);
                        if (resultAdapter.getItemCount() == 0) {
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }


                        rvTourSearchResult.setAdapter(resultAdapter);
                        resultAdapter.notifyDataSetChanged();
                        break;

                    case "4":
                        System.out.println("caseselectionstatus___4");
                        sortingMainList.clear();
                        sortingMainList.addAll(sortingIntactList);
                        Collections.sort(sortingMainList, new Comparator<HotelSearchResult>() {
                            @SuppressLint("SimpleDateFormat")
                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

                            @Override
                            public int compare(HotelSearchResult m1, HotelSearchResult m2) {
                                try {
                                    return f.parse(m1.getDateFrom()).compareTo(f.parse(m2.getDateFrom()));
                                } catch (ParseException e) {

                                    System.out.println("exceptiontigger____" + e.toString());

                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        // Reversing the earliest-first order gives latest first.
                        Collections.reverse(sortingMainList);
                        resultAdapter = new HotelSearchResultAdapter(sortingMainList);
                        if (resultAdapter.getItemCount() == 0) {
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }


                        rvTourSearchResult.setAdapter(resultAdapter);
                        resultAdapter.notifyDataSetChanged();
                        break;


                }


            }


        }
    }


    /**
     * Keeps the rows whose departure airport equals any of the query strings, in the order of
     * vlist; the break adds a row only once even if the query repeats a value. Rows without a
     * departure airport are left out.
     */
    public ArrayList<HotelSearchResult> filter(ArrayList<HotelSearchResult> vlist, List<String> querylist) {


        ArrayList<HotelSearchResult> filteredList = new ArrayList<>();


        for (HotelSearchResult items : vlist) {
            for (String searchedString : querylist) {

                if (items.getDepartureAirport() != null) {
                    System.out.println("testinglevel___" + items.getDepartureAirport() + "_______" + querylist);
                    if (items.getDepartureAirport().equals(searchedString)) {

                        filteredList.add(items);
                        break;
                    }
                }


            }
        }

        return filteredList;
    }

    /**
     * Exact, case-sensitive string equality over the list; false for an empty list.
     */
    private boolean IsQueryInList(String queryString, List<String> vlist) {
        for (String found : vlist) {
            if (queryString.equals(found))
                return true;
        }
        return false;
    }


    /**
     * Applies the filter JSON to vlist and returns a new list, sorted by price from high to low.
     * Which path runs depends on how many values are chosen in the departureAirport, mealsType and
     * tourType arrays: one non-empty array; two arrays holding one value each; or the staged path
     * for the rest. After that, a changed price range narrows the result further. A JSONException
     * while reading the choices keeps whatever the lists held so far.
     */
    public ArrayList<HotelSearchResult> filterTourPackages(ArrayList<HotelSearchResult> vlist, JSONObject filterVal) {


        ArrayList<HotelSearchResult> departureAirportList = new ArrayList<>();
        ArrayList<HotelSearchResult> mealsTypeList = new ArrayList<>();
        ArrayList<HotelSearchResult> tourTypeList = new ArrayList<>();
        ArrayList<HotelSearchResult> unFilteredList = new ArrayList<>();
        ArrayList<HotelSearchResult> tempList = new ArrayList<>();
        ArrayList<HotelSearchResult> multipleArrayList = new ArrayList<>();

        ArrayList<HotelSearchResult> departureAirportIntermediateList = new ArrayList<>();
        ArrayList<HotelSearchResult> mealsTypeIntermediateList = new ArrayList<>();
        ArrayList<HotelSearchResult> tourTypeIntermediateList = new ArrayList<>();
        departureAirportList.clear();
        mealsTypeList.clear();
        tourTypeList.clear();
        unFilteredList.clear();
        tempList.clear();
        multipleArrayList.clear();


        try {

            // Only departure airports chosen: rows are gathered value by value, so the result is
            // grouped by the order of the chosen airports. A row has one airport, so it is added
            // at most once.
            if (filterVal.getJSONArray("departureAirport").length() > 0 && filterVal.getJSONArray("mealsType").length() == 0 && filterVal.getJSONArray("tourType").length() == 0) {
                for (int j = 0; j < filterVal.getJSONArray("departureAirport").length(); j++) {
                    System.out.println("printingArrayContent" + filterVal.getJSONArray("departureAirport").getString(j));
                    for (int k = 0; k < vlist.size(); k++) {

                        if (vlist.get(k).getDepartureAirport().equals(filterVal.getJSONArray("departureAirport").getString(j))) {


                            departureAirportList.add(vlist.get(k));
                            System.out.println("departureAirportArrayItem________" + "detected");

                        }

                    }


                }
            } else if (filterVal.getJSONArray("departureAirport").length() == 0 && filterVal.getJSONArray("mealsType").length() > 0 && filterVal.getJSONArray("tourType").length() == 0) {
                for (int j = 0; j < filterVal.getJSONArray("mealsType").length(); j++) {
                    System.out.println("printingArrayContent" + filterVal.getJSONArray("mealsType").getString(j));
                    for (int k = 0; k < vlist.size(); k++) {

                        // The chosen meal name is the receiver of equals, so rows without a meal
                        // name simply do not match.
                        if (filterVal.getJSONArray("mealsType").getString(j).equals(vlist.get(k).getMealName())) {


                            mealsTypeList.add(vlist.get(k));
                            System.out.println("mealsTypeArrayItem________" + "detected");

                        }

                    }


                }
            } else if (filterVal.getJSONArray("departureAirport").length() == 0 && filterVal.getJSONArray("mealsType").length() == 0 && filterVal.getJSONArray("tourType").length() > 0) {
                for (int j = 0; j < filterVal.getJSONArray("tourType").length(); j++) {
                    System.out.println("printingArrayContent" + filterVal.getJSONArray("tourType").getString(j));

                    for (int k = 0; k < vlist.size(); k++) {

                        // Only tour types chosen: rows matching any chosen type, grouped by the
                        // order of the chosen types.
                        if (vlist.get(k).getMainCategory().equals(filterVal.getJSONArray("tourType").getString(j))) {


                            tourTypeList.add(vlist.get(k));
                            System.out.println("tourTypeArrayItem________" + "detected");

                        }

                    }


                }
            } else if ((filterVal.getJSONArray("departureAirport").length() == 1 && filterVal.getJSONArray("mealsType").length() == 1) || (filterVal.getJSONArray("mealsType").length() == 1 && filterVal.getJSONArray("tourType").length() == 1) || (filterVal.getJSONArray("departureAirport").length() == 1 && filterVal.getJSONArray("tourType").length() == 1) || (filterVal.getJSONArray("departureAirport").length() == 1 && filterVal.getJSONArray("mealsType").length() == 1 && filterVal.getJSONArray("tourType").length() == 1)) {
                // Reached when two of the three arrays hold exactly one value each; the third may
                // hold any number. Example: departure [A], meal [BB], tour type [X, Y]. A row with
                // A, BB and Y gets three true entries, one per non-empty array, and is kept; a row
                // with A, BB and Z gets two and is dropped.
                for (int k = 0; k < vlist.size(); k++) {

                    // One entry per chosen value across the three arrays; a row has a single value
                    // per field, so each array adds at most one true.
                    List<Boolean> dummyList = new ArrayList<>();

                    for (int j = 0; j < filterVal.getJSONArray("departureAirport").length(); j++) {
                        if (vlist.get(k).getDepartureAirport().equals(filterVal.getJSONArray("departureAirport").getString(j))) {
                            dummyList.add(true);

                        } else {
                            dummyList.add(false);

                        }


                    }
                    for (int j = 0; j < filterVal.getJSONArray("mealsType").length(); j++) {
                        if (filterVal.getJSONArray("mealsType").getString(j).equals(vlist.get(k).getMealName())) {
                            dummyList.add(true);

                        } else {
                            dummyList.add(false);

                        }


                    }
                    for (int j = 0; j < filterVal.getJSONArray("tourType").length(); j++) {
                        if (vlist.get(k).getMainCategory().equals(filterVal.getJSONArray("tourType").getString(j))) {
                            dummyList.add(true);

                        } else {
                            dummyList.add(false);

                        }


                    }
                    // keep the package if one value of each selected category matched
                    if (Collections.frequency(dummyList, true) == (filterVal.getJSONArray("departureAirport").length() > 0 ? 1 : 0) + (filterVal.getJSONArray("mealsType").length() > 0 ? 1 : 0) + (filterVal.getJSONArray("tourType").length() > 0 ? 1 : 0)) {
                        multipleArrayList.add(vlist.get(k));
                    }


                }


            } else {


                // Staged path, for the remaining mixes such as departure [A, B] with meal [BB,
                // FB]. Each later stage narrows the result of the stage before it, and lastValue
                // records the last stage that ran.
                if (filterVal.getJSONArray("tourType").length() > 0) {
                    for (int j = 0; j < filterVal.getJSONArray("tourType").length(); j++) {

                        for (int k = 0; k < vlist.size(); k++) {

                            if (vlist.get(k).getMainCategory().equals(filterVal.getJSONArray("tourType").getString(j))) {


                                tourTypeIntermediateList.add(vlist.get(k));
                                lastValue = "one";


                            }

                        }


                    }
                }

                // lastValue is set here before any match, so the departure stage counts as last
                // even when it keeps no rows.
                if (filterVal.getJSONArray("departureAirport").length() > 0) {
                    lastValue = "two";
                    // If no tour type is selected, the departure stage filters the whole input
                    // list instead.
                    if (filterVal.getJSONArray("tourType").length() == 0) {
                        for (int j = 0; j < filterVal.getJSONArray("departureAirport").length(); j++) {

                            for (int k = 0; k < vlist.size(); k++) {

                                if (vlist.get(k).getDepartureAirport().equals(filterVal.getJSONArray("departureAirport").getString(j))) {


                                    departureAirportIntermediateList.add(vlist.get(k));
                                    lastValue = "two";


                                }

                            }


                        }
                    } else {
                        for (int j = 0; j < filterVal.getJSONArray("departureAirport").length(); j++) {

                            for (int k = 0; k < tourTypeIntermediateList.size(); k++) {

                                if (tourTypeIntermediateList.get(k).getDepartureAirport().equals(filterVal.getJSONArray("departureAirport").getString(j))) {


                                    departureAirportIntermediateList.add(tourTypeIntermediateList.get(k));
                                    lastValue = "two";


                                }

                            }


                        }
                    }
                }


                // With both departure and meal chosen, meals narrow the departure result; the tour
                // type result has already been applied to that one when tour types were chosen.
                if (filterVal.getJSONArray("mealsType").length() > 0) {
                    lastValue = "three";
                    // If no departure is selected, the meal stage narrows the tour-type result.
                    if (filterVal.getJSONArray("departureAirport").length() == 0) {
                        for (int j = 0; j < filterVal.getJSONArray("mealsType").length(); j++) {

                            for (int k = 0; k < tourTypeIntermediateList.size(); k++) {

                                if (filterVal.getJSONArray("mealsType").getString(j).equals(tourTypeIntermediateList.get(k).getMealName())) {


                                    mealsTypeIntermediateList.add(tourTypeIntermediateList.get(k));
                                    lastValue = "three";


                                }

                            }


                        }
                    } else {
                        for (int j = 0; j < filterVal.getJSONArray("mealsType").length(); j++) {

                            for (int k = 0; k < departureAirportIntermediateList.size(); k++) {

                                if (filterVal.getJSONArray("mealsType").getString(j).equals(departureAirportIntermediateList.get(k).getMealName())) {


                                    mealsTypeIntermediateList.add(departureAirportIntermediateList.get(k));
                                    lastValue = "three";


                                }

                            }


                        }
                    }
                }


            }


        } catch (JSONException e) {
            e.printStackTrace();


        }
        // Only one of these four lists can be non-empty, because just one path above ran in this
        // call.
        unFilteredList.addAll(departureAirportList);
        unFilteredList.addAll(mealsTypeList);
        unFilteredList.addAll(tourTypeList);
        unFilteredList.addAll(multipleArrayList);

        // Only the list from the last selected stage is used, since it already includes the earlier
        // narrowing; a stage that kept nothing leaves nothing.
        if (lastValue.equals("two")) {

            unFilteredList.addAll(departureAirportIntermediateList);
        } else if (lastValue.equals("three")) {
            unFilteredList.addAll(mealsTypeIntermediateList);
        }


        for (HotelSearchResult vlistelement : unFilteredList) {
            boolean duplicate = false;
            for (HotelSearchResult element : tempList) {

                if (element.getFlag().equals(vlistelement.getFlag()) || element.equals(vlistelement)) {
                    duplicate = true;
                    break;
                }
            }

            if (!duplicate) {

                tempList.add(vlistelement);
            }
        }


        try {
            ArrayList<HotelSearchResult> priceFilterList = new ArrayList<>();
            // No value chosen but a changed price range: the price filter works on the whole input
            // list. Bounds are inclusive, so with minPrice "1000" and maxPrice "2000" the prices
            // 900, 1500 and 2000 keep 1500 and 2000.
            if (filterVal.getJSONArray("departureAirport").length() == 0 && filterVal.getJSONArray("mealsType").length() == 0 && filterVal.getJSONArray("tourType").length() == 0 && filterChangeStatus.equals("change")) {
                filterObject.setMinPrice(filterVal.getString("minPrice"));
                filterObject.setMaxPrice(filterVal.getString("maxPrice"));
                filterObject.setFlag("change");
                for (int i = 0; i < vlist.size(); i++) {
                    if (Integer.valueOf(vlist.get(i).getTotalAmount()) <= Integer.valueOf(filterVal.getString("maxPrice")) && Integer.valueOf(vlist.get(i).getTotalAmount()) >= Integer.valueOf(filterVal.getString("minPrice"))) {
                        priceFilterList.add(vlist.get(i));
                    }
                }
            } else {
                // With values chosen and a changed price range, the category result is replaced by
                // its rows inside the range. With an unchanged range nothing is added below, so
                // the category result stays as it is.
                if (filterChangeStatus.equals("change")) {
                    filterObject.setMinPrice(filterVal.getString("minPrice"));
                    filterObject.setMaxPrice(filterVal.getString("maxPrice"));
                    filterObject.setFlag("change");


                    for (int i = 0; i < unFilteredList.size(); i++) {

                        if (Integer.valueOf(unFilteredList.get(i).getTotalAmount()) <= Integer.valueOf(filterVal.getString("maxPrice")) && Integer.valueOf(unFilteredList.get(i).getTotalAmount()) >= Integer.valueOf(filterVal.getString("minPrice"))) {
                            priceFilterList.add(unFilteredList.get(i));
                        }

                    }
                    unFilteredList.clear();

                }


            }
            unFilteredList.addAll(priceFilterList);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Whole-number prices, ascending, then reversed so the most expensive row comes first.
        Collections.sort(unFilteredList, new Comparator<HotelSearchResult>() {
            @Override
            public int compare(HotelSearchResult o1, HotelSearchResult o2) {
                return Integer.valueOf(o1.getTotalAmount()).compareTo(Integer.valueOf(o2.getTotalAmount()));
            }
        });
        Collections.reverse(unFilteredList);

        return unFilteredList;

    }

    /**
     * Returns 0 for an empty list; otherwise the first price seeds the minimum, so prices 1900,
     * 1600 and 2100 give 1600. Each price must be a whole number or Integer.valueOf throws
     * NumberFormatException.
     */
    public static int findMin(ArrayList<HotelSearchResult> list) {

        int min = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                min = Integer.valueOf(list.get(i).getTotalAmount());
            }
            if (Integer.valueOf(list.get(i).getTotalAmount()) < min) {
                min = Integer.valueOf(list.get(i).getTotalAmount());
            }
        }

        return min;
    }

    /**
     * Returns 0 for an empty list; otherwise the first price seeds the maximum, so prices 1900,
     * 1600 and 2100 give 2100. Prices must be whole numbers, as in findMin.
     */
    public static int findMax(ArrayList<HotelSearchResult> list) {

        int max = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                max = Integer.valueOf(list.get(i).getTotalAmount());
            }


            if (Integer.valueOf(list.get(i).getTotalAmount()) > max) {
                max = Integer.valueOf(list.get(i).getTotalAmount());
            }

        }

        return max;
    }

    /**
     * Number of rows from the latest search reply, since the reply clears resultArray before
     * parsing.
     */
    public int resultArrayCount() {
        return resultArray.size();
    }

    /**
     * Whole days between two yyyy-MM-dd dates: the millisecond difference divided by 86400000,
     * rounded, so a day of 23 or 25 hours at a clock change still counts as one.
     */
    public long calculateDays(String checkIn, String checkOut) {
        // The format is fixed to an English locale, so parsing does not depend on the device
        // locale. Both texts must parse; if one fails, its Date stays null and the subtraction
        // below throws NullPointerException. Check-in and check-out seven days apart give 7.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date checkOutDate = null;
        Date checkInDate = null;
        try {
            checkInDate = dateFormat.parse(checkIn);
            checkOutDate = dateFormat.parse(checkOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // difference in whole days
        return Math.round((checkOutDate.getTime() - checkInDate.getTime()) / 86400000.0);
    }


    public void passInternetStatus() {
    }


    /**
     * doInBackground runs off the main thread but only starts the Rx call through
     * RxJava2ApiCallHelper and returns at once; the result is handled in the callbacks, not in the
     * returned value.
     */
    private class GetSearchResult extends AsyncTask<SearchParams, Integer, JSONObject> {
        //Class Override Methods

        @Override
        protected JSONObject doInBackground(SearchParams... params) {
            // The request object is serialized here only for the log line.
            String printjson = new Gson().toJson(params[0]);

            System.out.println("valueisgettinghere______" + printjson);
            //Getting Response from Server Side


            Disposable disposable = RxJava2ApiCallHelper.call(
                    ApiHelper.getInstance(getActivity()).getService(CountryService.class).getSearchResults(params[0]),
                    new RxJava2ApiCallback<JsonObject>() {

                        @Override
                        public void onSuccess(JsonObject jsonArraySearch) {
                            Log.d("TourSearchSort", "onSuccess() called with: jsonArraySearch = [" + jsonArraySearch + "]");
                            JSONObject jsonObject = new JSONObject();

                            try {
                                // If the reply text is not valid JSON, the empty object stays;
                                // jsonDataParser then finds no tour_packages array, catches that
                                // JSONException and returns the just-cleared list, so the
                                // empty-state view is shown.
                                jsonObject = new JSONObject(jsonArraySearch.toString());


                            } catch (JSONException e) {
                                e.printStackTrace();

                            }


                            // The parser appends to resultArray and returns it, so resultList and
                            // resultArray refer to the same list from here on. Sorting resultList
                            // therefore also reorders resultArray. Both lists are emptied first, so
                            // a search run again by a new view lists each row once.
                            resultArray.clear();
                            sortingIntactList.clear();
                            resultList = jsonDataParser(jsonObject);
                            // The copy is taken before the sort below, so sortingIntactList keeps
                            // parse order for the sort options.
                            sortingIntactList.addAll(resultList);
                            Collections.sort(resultList,new Comparator<HotelSearchResult>() {
                                @Override
                                public int compare(HotelSearchResult o1, HotelSearchResult o2) {
                                    return Integer.valueOf(o1.getTotalAmount()).compareTo(Integer.valueOf(o2.getTotalAmount()));
                                }
                            });
                            // Ascending then reversed gives high to low, the same order
                            // filterTourPackages returns.
                            Collections.reverse(resultList);
                            resultAdapter = new HotelSearchResultAdapter(resultList);


                            rvTourSearchResult.setAdapter(resultAdapter);
                            // A reply with rows leaves the empty-state view as it was.
                            if (resultAdapter.getItemCount() == 0) {
                                llNoResultsFound.setVisibility(View.VISIBLE);
                            }


                            // A new vertical layout manager is set on every reply, after the
                            // adapter; the list lays out once both are present.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                             layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rvTourSearchResult.setLayoutManager(layoutManager);
                            pbProgress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            // The failure is only logged; no retry is made.
                            Log.d("TourSearchSort", "onFailed() search called with: throwable = [" + throwable + "]");
                            // A failed search ends like one that found nothing.
                            pbProgress.setVisibility(View.GONE);
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        }
                    }

            );


            // Added so onDestroyView can dispose the call. If the container is already disposed,
            // CompositeDisposable disposes the new subscription at once instead of keeping it.
            mSearchCompositeDisposable.add(disposable);

            // The returned object carries no data; the rows reach the screen only through the
            // callbacks above.
            return new JSONObject();
        }


        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        protected void onPostExecute(Long result) {

        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Shows rows from the list it was given. It keeps that list object, not a copy, so when
     * sortingMainList is cleared and refilled by a later sort, an older adapter built on it sees
     * the change too.
     */
    public class HotelSearchResultAdapter extends
            RecyclerView.Adapter<HotelSearchResultAdapter.MyViewHolder> {
        private ArrayList<HotelSearchResult> resultArrayList;
        private ArrayList<HotelSearchResult> filteredArrayList;

        /**
         * Looks up the child views once per holder and sets one click listener that reads the row
         * at the holder's current adapter position when tapped.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView mainTitle, category, dateCount, date, price, pacakgecount;
            public ImageView mainImage;
            public RatingBar rating;

            public MyViewHolder(View view) {
                super(view);
                mainTitle = view.findViewById(R.id.tvMainTitle);
                category = view.findViewById(R.id.tvCategory);
                dateCount = view.findViewById(R.id.tvDateCount);
                date = view.findViewById(R.id.tvDate);
                rating = view.findViewById(R.id.rbAccommodationRating);
                price = view.findViewById(R.id.btPrice);
                mainImage = view.findViewById(R.id.ivMainImage);
                pacakgecount = view.findViewById(R.id.textView32);


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The details screen opens only when the activity reports a connection;
                        // otherwise the activity shows its red snackbar.
                        if (((TourSearchResult) getActivity()).getInternetStatus()) {
                            Intent jump = new Intent(getActivity(), TourDetails.class);
                            // Row values are read from the adapter's own list at the tap position,
                            // so the details match the row as shown after any filter or sort.
                            jump.putExtra("package_id", (resultArrayList.get(getAdapterPosition()).getId()));
                            jump.putExtra("guestCount", guestCount);
                            jump.putExtra("destination", countryName);
                            jump.putExtra("cityname", resultArrayList.get(getAdapterPosition()).getCityName());
                            jump.putExtra("hotelname", resultArrayList.get(getAdapterPosition()).getHotelName());
                            jump.putExtra("price", resultArrayList.get(getAdapterPosition()).getTotalAmount());
                            jump.putExtra("currency", resultArrayList.get(getAdapterPosition()).getCurrency());
                            jump.putExtra("checkindate", resultArrayList.get(getAdapterPosition()).getDateFrom());
                            jump.putExtra("checkoutdate", resultArrayList.get(getAdapterPosition()).getDateTo());
                            jump.putExtra("totalnight", resultArrayList.get(getAdapterPosition()).getTotalNight());
                            jump.putExtra("packet", resultArrayList.get(getAdapterPosition()).getPacket());
                            jump.putExtra("datapacket", dataPacket);
                            jump.putExtra("availableunits", resultArrayList.get(getAdapterPosition()).getAvailablePackage());
                            jump.putExtra("childlist",childList);
                            jump.putExtra("countryid",countryId);

                            startActivity(jump);
                        } else {
                            ((TourSearchResult) getActivity()).showRedSnackBar();
                        }

                    }
                });

            }
        }


        public HotelSearchResultAdapter(ArrayList<HotelSearchResult> sortedList) {
            this.resultArrayList = sortedList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_item_tour_search_result, parent, false);

            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.mainTitle.setText(resultArrayList.get(position).getMainTitle());
            holder.category.setText(resultArrayList.get(position).getMainCategory());
            holder.date.setText(getDateInCustomFormat(resultArrayList.get(position). getDateFrom()) + " - " + getDateInCustomFormat(resultArrayList.get(position).getDateTo()));
            holder.dateCount.setText(resultArrayList.get(position).getTotalNight());
            holder.rating.setRating(Integer.valueOf(resultArrayList.get(position).getRating()));
            // "USD" rows take the first entry of the available_currencies array as price prefix,
            // and every other currency takes the second; the amount gets thousands grouping.
            if(resultArrayList.get(position).getCurrency().equals("USD")) {
                holder.price.setText(getResources().getStringArray(R.array.available_currencies)[0] + addThousandSeperator(resultArrayList.get(position).getTotalAmount()));
            }else{
                holder.price.setText(getResources().getStringArray(R.array.available_currencies)[1]+addThousandSeperator(resultArrayList.get(position).getTotalAmount()));
            }
            holder.pacakgecount.setText(resultArrayList.get(position).getAvailablePackage());


            // Each bind makes its own spinning drawable, used both while the cover image loads and
            // when it fails to load.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getActivity());
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();
            Glide.with(getActivity()).load(resultArrayList.get(position).getCoverImage()).apply(new RequestOptions().placeholder(circularProgressDrawable).error(circularProgressDrawable)).into(holder.mainImage);

        }

        @Override
        public int getItemCount() {
            // Size of the list given to the constructor, read at the time of the call.
            return resultArrayList.size();
        }


    }


}
