/*
 * Loads the bookings tied to an email and access key from the booking endpoint and shows them as
 * cards in a RecyclerView, with price filtering and price or date sorting. onCreateView reads the
 * stored email and key, opens the credentials dialog when no key is stored, and starts
 * GetMyBookingResult; setAccessKey restarts the request with credentials typed into the dialog. A
 * JSON array reply is parsed by jsonParser into sortingIntactList, the unmodified base list, and
 * its lowest and highest prices go to the activity-scoped MyBookingViewModel. Each time the page
 * becomes visible again, setUserVisibleHint rebuilds the adapter from that base list using the
 * ViewModel's price range and the activity's chosen sort. passData carries the credentials on to
 * the detail screen that a card opens.
 */
package travel.mik.www.mybookings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.MyAlertDialogFragment;
import travel.mik.www.R;
import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.bookinginfomain.BookingInfoContainer;
import travel.mik.www.parameters.MyBookingParameter;
import travel.mik.www.repository.model.BookingResult;
import travel.mik.www.repository.model.FilterParameters;
import travel.mik.www.repository.model.HotelSearchResult;
import travel.mik.www.rx2callback.RxJava2ApiCallHelper;
import travel.mik.www.rx2callback.RxJava2ApiCallback;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MyBookingResult.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link MyBookingResult#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyBookingResult extends Fragment implements MyAlertDialogFragment.PassAccessKey {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    MyBookingResultAdapter bookingAdapter;
    MyBookingViewModel myBookingViewModel;
    /**
     * Bound by ButterKnife in onCreateView and hidden once a reply arrives, whether it succeeds or
     * fails.
     */
    @BindView(R.id.progressBar)
    ProgressBar pbProgress;
    private static final String TAG = "MyBookingResult";

    private OnFragmentInteractionListener mListener;
    /**
     * Holds every request subscription so that setAccessKey can drop pending ones with clear() and
     * onDestroy can end them with dispose().
     */
    private CompositeDisposable mMyBookingCompositeDisposable;

    @BindView(R.id.rvMyBookingResult)
    RecyclerView rvMyBookingResult;
    private Unbinder unbiner;
    ArrayList<HotelSearchResult> hotelSearchResultsArray = new ArrayList<>();
    List<String> categoryName = new ArrayList<>();
    private String mParam1;
    /**
     * The task started in onCreateView with the stored key, kept so that setAccessKey can cancel
     * it before sending the dialog credentials.
     */
    AsyncTask newTask;
    private String mParam2;
    List<String> mealsType = new ArrayList<>();
    List<String> departurePort = new ArrayList<>();
    ArrayList<FilterParameters> filterList = new ArrayList<>();
    ArrayList<BookingResult> resultList = new ArrayList<>();
    /**
     * Bookings from the last successful reply, in server order; every filter and every sort starts
     * from a copy of this list, so it is never reordered.
     */
    ArrayList<BookingResult> sortingIntactList = new ArrayList<>();
    ArrayList<BookingResult> filterMainList = new ArrayList<>();
    ArrayList<BookingResult> sortingMainList = new ArrayList<>();
    ArrayList<BookingResult> filterTempList = new ArrayList<>();
    /**
     * Output buffer that jsonParser clears and refills on every call; callers copy it with addAll
     * before parsing again.
     */
    ArrayList<BookingResult> resultArray = new ArrayList<>();
    /**
     * Always three entries: email, key, and a source marker ("api" for stored credentials, "no"
     * for dialog input). The card click reads them by index, so they must be set before any
     * adapter exists.
     */
    ArrayList<String> passData = new ArrayList<>();
    FilterParameters filterObject = new FilterParameters();
    String lastValue = "none";
    String filterChangeStatus = "none";
    ArrayList<BookingResult> bookingResultList = new ArrayList<>();
    /**
     * True only while a dialog-started request is pending, so a rejected reply reopens the dialog
     * only after the user has typed credentials, not for the stored-key request.
     */
    boolean is_it_from_dialog = false;

    @BindView(R.id.llNoResultsFound)
    LinearLayout llNoResultsFound;

    /**
     * Called by the credentials dialog. Cancels the earlier requests, among them the one sent with
     * the stored key, and sends one with the entered email and key. This request uses the map key
     * "key" where onCreateView uses "api-key".
     */
    @Override
    public void setAccessKey(String apikey, String email) {

        // Both the task and its subscription are cancelled so that a late reply to the stored-key
        // request cannot overwrite the list or trigger a credentials prompt.
        newTask.cancel(true);
        mMyBookingCompositeDisposable.clear();
        MyBookingParameter bookingParameter = new MyBookingParameter();
        bookingParameter.setEmail(email);
        bookingParameter.setKey(apikey);
        System.out.println("parameterpassed");

        Map<String, String> bookingParams = new HashMap<>();
        bookingParams.put("email", email);
        bookingParams.put("key", apikey);
        // Set before the request so that onSuccess knows a JSON object reply answers dialog input
        // and must prompt again.
        is_it_from_dialog = true;
        passData.clear();
        passData.add(email);
        passData.add(apikey);
        // Replaces the marker "api" set in onCreateView; the detail screen receives it as the
        // "stat" extra.
        passData.add("no");

        new GetMyBookingResult().execute(bookingParams);

    }

    public MyBookingResult() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyBookingResult.
     */
    public static MyBookingResult newInstance(String param1, String param2) {
        // Passes both strings through the argument Bundle so that they survive the fragment being
        // recreated; onCreate copies them into mParam1 and mParam2.
        MyBookingResult fragment = new MyBookingResult();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the empty constructor instead of
        // newInstance, in which case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Binds the views, reads the stored credentials and starts the first request. The request is
     * sent even when the key is empty, at the same time as the credentials dialog is shown.
     */
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_booking_result, container, false);

        // Must run before any request starts, because the reply handlers write to the bound views;
        // onDestroy releases the binding.
        unbiner = ButterKnife.bind(this, view);

        mMyBookingCompositeDisposable = new CompositeDisposable();

        // Scoped to the host activity, so the price range stored here is the same instance the
        // activity and its other fragments read.
        myBookingViewModel = ViewModelProviders.of(getActivity()).get(MyBookingViewModel.class);

        MyBookingParameter bookingParameter = new MyBookingParameter();
        SharedPreferences prefdata = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String apikey = prefdata.getString("apikey", "");
        String user_email = prefdata.getString("email", "");
        String lstat = prefdata.getString("lstat", "");

        // Without a stored api key, ask the user for credentials
        if (apikey.length() > 0) {

        } else {
            MyAlertDialogFragment myAlert = new MyAlertDialogFragment();
            myAlert.setTargetFragment(MyBookingResult.this, 0);
            myAlert.show(getFragmentManager(), "date_picker");
        }
        // Cleared first because the view can be created again for the same fragment, which would
        // otherwise append a second set of three entries.
        passData.clear();
        passData.add(user_email);
        passData.add(apikey);
        passData.add("api");
        bookingParameter.setApikey(apikey);
        bookingParameter.setEmail(user_email);

        Map<String,String> bookingParams = new HashMap<>();
        // Stored credentials go under "api-key"; the dialog path in setAccessKey uses "key"
        // instead.
        bookingParams.put("api-key",apikey);
        bookingParams.put("email",user_email);

        // execute returns the task itself, which is kept so that a later setAccessKey can cancel
        // it.
        newTask = new GetMyBookingResult().execute(bookingParams);

        return view;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener; any other host makes
     * attaching fail with a RuntimeException.
     */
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
     * Releases the ButterKnife binding and ends all pending request subscriptions, so that no
     * reply handler runs after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbiner.unbind();
        mMyBookingCompositeDisposable.dispose();
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Starts the bookings request from a background thread. The result is delivered through the
     * RxJava2ApiCallback, not through the task's return value.
     */
    protected class GetMyBookingResult extends AsyncTask<Map<String,String>, Integer, JSONObject> {


        /**
         * Only the first map in params is used; it becomes the request parameters. The
         * subscription is added to the composite so it can be cancelled, and the empty JSONObject
         * returned carries no data.
         */
        @Override
        protected JSONObject doInBackground(Map<String, String>... params) {

            System.out.println("valueisgettinghere______" + params[0].keySet());

            // The service is looked up on each call through ApiHelper, and the success and failure
            // handlers below update the views directly.
            Disposable mSearchDisposable = RxJava2ApiCallHelper.call(
                    ApiHelper.getInstance(getActivity())
                            .getService(CountryService.class)
                            .getMyBookingDetails(params[0])
                    ,
                    new RxJava2ApiCallback<JsonElement>() {
                        // A JSON object reply means rejected credentials; a JSON array reply is
                        // the list of bookings. Any other JSON kind leaves the screen as it is.
                        @Override
                        public void onSuccess(JsonElement jsonArraySearch) {
                            Log.d("TourSearchSort", "onSuccess() called with: jsonArraySearch = [" + jsonArraySearch + "]");

                            // An object instead of an array means the credentials were rejected
                            if (jsonArraySearch.isJsonObject()) {

                                // The flag is reset after prompting, so a second rejection prompts
                                // again only after the user submits the dialog once more.
                                if (is_it_from_dialog) {
                                    Toast.makeText(getActivity(), "Wrong credentials, Please try again.", Toast.LENGTH_LONG).show();

                                    MyAlertDialogFragment myAlert = new MyAlertDialogFragment();
                                    myAlert.setTargetFragment(MyBookingResult.this, 0);
                                    myAlert.show(getFragmentManager(), "date_picker");

                                    is_it_from_dialog = false;
                                }

                            } else if (jsonArraySearch.isJsonArray()) {

                                // The parsed list is copied in because jsonParser returns its
                                // shared resultArray, which the next parse clears.
                                sortingIntactList.clear();
                                sortingIntactList.addAll(jsonParser(jsonArraySearch.toString()));
                                // A second parse gives the adapter its own list, so reversing it
                                // for display leaves sortingIntactList in server order.
                                ArrayList<BookingResult> fil_list = new ArrayList<>();
                                fil_list.addAll(jsonParser(jsonArraySearch.toString()));
                                // The first display shows the bookings in reverse server order;
                                // the sorts in setUserVisibleHint do not start from this list.
                                Collections.reverse(fil_list);
                                bookingAdapter = new MyBookingResultAdapter(fil_list);
                                // The empty-state layout is shown when the reply is an empty
                                // array, and hidden otherwise.
                                llNoResultsFound.setVisibility(fil_list.isEmpty() ? View.VISIBLE : View.GONE);
                                rvMyBookingResult.setAdapter(bookingAdapter);
                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                llm.setOrientation(LinearLayoutManager.VERTICAL);
                                rvMyBookingResult.setLayoutManager(llm);
                                pbProgress.setVisibility(View.GONE);
                                // Sets the full price range that the filter page starts from; for
                                // an empty array both values are 0.
                                myBookingViewModel.setOriginalMinValue(findMin(sortingIntactList));
                                myBookingViewModel.setOriginalMaxValue(findMax(sortingIntactList));

                            }

                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            Log.d("TourSearchSort", "onFailed() search called with: throwable = [" + throwable + "]");
                            // The spinner is hidden on failure as well, so it never stays visible
                            // after a finished request.
                            pbProgress.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Unable to load your bookings, Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
            );

            // Added as soon as the call is made, so clear() or dispose() can cancel it before any
            // reply arrives.
            mMyBookingCompositeDisposable.add(mSearchDisposable);

            return new JSONObject();
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {  }

        @Override
        protected void onCancelled(){
            cancel(true);
        }

        protected void onPostExecute(Long result) {}
    }

    /**
     * Turns a yyyy-MM-dd string into day and short month name, using the device's default locale
     * for the month name. Any text that does not parse gets a fixed fallback label instead of an
     * error.
     */
    public String getDateInCustomFormat(String fromdate){
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String outputText;
        try {
            Date date = inputFormat.parse(fromdate);
            outputText = new SimpleDateFormat("dd MMM").format(date);
        } catch (ParseException e) {
            outputText = "12 Sep";
            e.printStackTrace();
        }
        return outputText;
    }

    /**
     * Groups digits with the default locale's separator, so "1234567" becomes "1,234,567" in an
     * English locale. It returns null for text that is not a whole number, such as "12.5" or an
     * empty string.
     */
    @SuppressLint("DefaultLocale")
    public String addThousandSeperator(String value){
        String new_string = null;
        try {
            Long e = Long.parseLong(value);
            new_string = String.format("%,d",e);
        }catch (NumberFormatException e){
        }
        return new_string;
    }

    /**
     * Returns the lowest price in the list, seeded with the first element; an empty list gives 0.
     * Prices must be whole-number strings, as jsonParser produces, or Integer.valueOf throws. For
     * prices 300, 120 and 450 it returns 120.
     */
    public static int findMin(ArrayList<BookingResult> list) {
        Integer smallest = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                smallest = Integer.valueOf(list.get(i).getmPrice());
            }
            if (Integer.valueOf(list.get(i).getmPrice()) < smallest) {
                smallest = Integer.valueOf(list.get(i).getmPrice());
            }
        }
        return smallest;
    }

    /**
     * Returns the highest price in the same way: 0 for an empty list. For prices 300, 120 and 450
     * it returns 450.
     */
    public static int findMax(ArrayList<BookingResult> list) {
        Integer largerst = 0;
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                largerst = Integer.valueOf(list.get(i).getmPrice());
            }
            if (Integer.valueOf(list.get(i).getmPrice()) > largerst) {
                largerst = Integer.valueOf(list.get(i).getmPrice());
            }
        }
        return largerst;
    }

    /**
     * Counts the bookings from the most recent jsonParser call, not the list the adapter is
     * showing now.
     */
    public int resultArrayCount(){
        return resultArray.size();
    }

    /**
     * Runs when the page becomes visible. It applies the filter first and then the sort, and each
     * step replaces the adapter. The host must be a MyBookingsActivity, or the cast throws.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed keeps this from running before onCreateView has bound the views and fetched
        // the ViewModel.
        if (isVisibleToUser && isResumed()){
            MyBookingsActivity myBookingsActivity = (MyBookingsActivity)getActivity();
            myBookingsActivity.setFilterAndSort();
            Log.d(TAG, "setUserVisibleHint: sort_container_click "+myBookingsActivity.getClickStatus());
            Log.d(TAG, "setUserVisibleHint: radiobutton_click "+myBookingsActivity.getRadioButtonClick());

            // The filter step runs only when the ViewModel's filter page status is set.
            if (myBookingViewModel.isFilterPageStatus()){
                // When compareMinAndMax holds, the whole list is shown in server order. Otherwise
                // only the bookings inside the chosen range are shown, highest price first.
                if (myBookingViewModel.compareMinAndMax()){
                    bookingAdapter = new MyBookingResultAdapter(sortingIntactList);
                    if (bookingAdapter.getItemCount() == 0){
                        llNoResultsFound.setVisibility(View.VISIBLE);
                    } else {
                        llNoResultsFound.setVisibility(View.GONE);
                    }
                    rvMyBookingResult.setAdapter(bookingAdapter);
                    bookingAdapter.notifyDataSetChanged();
                } else {
                    Log.d(TAG, "setUserVisibleHint: comparestatus___"+String.valueOf(myBookingViewModel.compareMinAndMax()));
                    bookingAdapter = new MyBookingResultAdapter(filterMyBookings());
                    if (bookingAdapter.getItemCount() == 0){
                        llNoResultsFound.setVisibility(View.VISIBLE);
                    } else {
                        llNoResultsFound.setVisibility(View.GONE);
                    }
                    rvMyBookingResult.setAdapter(bookingAdapter);
                    bookingAdapter.notifyDataSetChanged();
                }
            }

            // A click status of "2" applies a sort. Each case copies the full sortingIntactList,
            // so a sort replaces any price filter shown by the step above.
            if (myBookingsActivity.getClickStatus().equals("2")){

                System.out.println("radiobuttonclickrest"+myBookingsActivity.getRadioButtonClick());

                // Radio values: "2" sorts by price, ascending; "1" by price, descending; "3" by
                // start date, oldest first; "4" by start date, newest first. Any other value
                // leaves the adapter unchanged.
                switch (myBookingsActivity.getRadioButtonClick()){

                    //Price Low to High
                    case "2":
                        System.out.println("caseselectionstatus___1");
                        sortingMainList.clear();
                        sortingMainList.addAll(sortingIntactList);
                        // Prices are compared as integers, so "95" sorts before "120", which text
                        // comparison would not do.
                        Collections.sort(sortingMainList, new Comparator<BookingResult>() {
                            @Override
                            public int compare(BookingResult o1, BookingResult o2) {
                                return Integer.valueOf(o1.getmPrice()).compareTo(Integer.valueOf(o2.getmPrice()));
                            }
                        });

                        bookingAdapter = new MyBookingResultAdapter(sortingMainList);
                        if (bookingAdapter.getItemCount() == 0){
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }
                        rvMyBookingResult.setAdapter(bookingAdapter);
                        bookingAdapter.notifyDataSetChanged();
                        break;

                    //Price High to Low
                    case "1":
                        System.out.println("caseselectionstatus___2");
                        sortingMainList.clear();
                        sortingMainList.addAll(sortingIntactList);
                        Collections.sort(sortingMainList, new Comparator<BookingResult>() {
                            @Override
                            public int compare(BookingResult o1, BookingResult o2) {
                                return Integer.valueOf(o1.getmPrice()).compareTo(Integer.valueOf(o2.getmPrice()));
                            }
                        });
                        // Collections.sort is stable, so after this reversal bookings with equal
                        // prices appear in the opposite of their server order.
                        Collections.reverse(sortingMainList);

                        bookingAdapter = new MyBookingResultAdapter(sortingMainList);
                        if (bookingAdapter.getItemCount() == 0){
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }
                        rvMyBookingResult.setAdapter(bookingAdapter);
                        bookingAdapter.notifyDataSetChanged();
                        break;

                    //Date Oldest to Latest
                    case "3":
                        System.out.println("caseselectionstatus___3");
                        sortingMainList.clear();
                        sortingMainList.addAll(sortingIntactList);
                        Collections.sort(sortingMainList, new Comparator<BookingResult>() {
                            // The SimpleDateFormat is a field of the comparator, so one instance
                            // is reused for every comparison in this sort.
                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

                            @Override
                            public int compare(BookingResult m1, BookingResult m2) {
                                try {
                                    return f.parse(m1.getmFromDate()).compareTo(f.parse(m2.getmFromDate()));
                                } catch (ParseException e) {
                                    System.out.println("exceptiontigger____"+e.toString());
                                    // A start date that does not parse stops the whole sort with
                                    // an IllegalArgumentException thrown out of Collections.sort.
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });

                        bookingAdapter = new MyBookingResultAdapter(sortingMainList);
                        if (bookingAdapter.getItemCount() == 0){
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }
                        rvMyBookingResult.setAdapter(bookingAdapter);
                        bookingAdapter.notifyDataSetChanged();
                        break;

                    //Date Latest to Oldest
                    case "4":
                        System.out.println("caseselectionstatus___4");
                        sortingMainList.clear();
                        sortingMainList.addAll(sortingIntactList);
                        Collections.sort(sortingMainList, new Comparator<BookingResult>() {
                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");

                            @Override
                            public int compare(BookingResult m1, BookingResult m2) {
                                try {
                                    return f.parse(m1.getmFromDate()).compareTo(f.parse(m2.getmFromDate()));
                                } catch (ParseException e) {
                                    System.out.println("exceptiontigger____"+e.toString());
                                    throw new IllegalArgumentException(e);
                                }
                            }
                        });
                        // Reversing the oldest-first order gives newest first; bookings with the
                        // same start date also swap their relative order.
                        Collections.reverse(sortingMainList);

                        bookingAdapter = new MyBookingResultAdapter(sortingMainList);
                        if (bookingAdapter.getItemCount() == 0){
                            llNoResultsFound.setVisibility(View.VISIBLE);
                        } else {
                            llNoResultsFound.setVisibility(View.GONE);
                        }
                        rvMyBookingResult.setAdapter(bookingAdapter);
                        bookingAdapter.notifyDataSetChanged();
                        break;
                }

            }

        }
    }

    /**
     * Maps each array element to a BookingResult; a missing key stops parsing with a
     * JSONException. Bookings parsed before the bad element are kept and returned, and price text
     * that is not a number throws NumberFormatException, which is not caught here.
     */
    public ArrayList<BookingResult> jsonParser(String jsonarray){
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonarray);
            System.out.println("lengthofthearray"+jsonArray.length());
            // The same resultArray is returned on every call, so the previous result is wiped
            // here.
            resultArray.clear();
            for (int i=0;i<jsonArray.length();i++){
                BookingResult bookingResult = new BookingResult();
                bookingResult.setmMainTitle(jsonArray.getJSONObject(i).getString("title"));
                // Only the first image's url is kept; a booking with no images gets an empty
                // string.
                if (jsonArray.getJSONObject(i).getJSONArray("images").length() > 0){
                    bookingResult.setmMainImage(jsonArray.getJSONObject(i).getJSONArray("images").getJSONObject(0).getString("url"));
                } else {
                    bookingResult.setmMainImage("");
                }
                bookingResult.setmOrderId(jsonArray.getJSONObject(i).getString("order_n"));
                bookingResult.setmNumberOfNights(jsonArray.getJSONObject(i).getString("nights"));
                bookingResult.setmId(jsonArray.getJSONObject(i).getString("id"));
                bookingResult.setmFromDate(jsonArray.getJSONObject(i).getString("date_from"));
                bookingResult.setmToDate(jsonArray.getJSONObject(i).getString("date_to"));
                bookingResult.setmBookingDate(jsonArray.getJSONObject(i).getString("order_date"));
                bookingResult.setmCurrency(jsonArray.getJSONObject(i).getString("currency"));
                // Prices are rounded to whole numbers so that the Integer.valueOf calls in sorting
                // and filtering can parse them: "199.6" becomes "200", and "199.4" becomes "199".
                String price = String.valueOf(Math.round(Float.valueOf(jsonArray.getJSONObject(i).getString("price"))));
                bookingResult.setmPrice(price);

                resultArray.add(bookingResult);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JsonException____"+e.toString());
        }
        return resultArray;
    }

    /**
     * Builds a new FilterParameters from the price range of the most recent parse, adds it to
     * filterList and returns it as Gson JSON. It depends on resultArray still holding that parse.
     */
    public String getFilterData(){
        filterObject = new FilterParameters();
        System.out.println("findminandmaxvalue______"+findMin(resultArray)+"__________"+findMax(resultArray));
        filterObject.setMaxPrice(String.valueOf(findMax(resultArray)));
        filterObject.setMinPrice(String.valueOf(findMin(resultArray)));
        // filterList grows by one entry on every call and is never cleared in this fragment.
        filterList.add(filterObject);
        Gson gson = new Gson();
        String filterJson = gson.toJson(filterObject);
        System.out.println("printingasjsonobject"+filterJson);
        return filterJson;
    }

    /**
     * Keeps the bookings whose price lies inside the ViewModel's current range, including both
     * ends, then orders them highest first. With a range of 100 to 300 and prices 50, 100, 250 and
     * 400, the result is 250, then 100. The shared filterMainList is returned.
     */
    public  ArrayList<BookingResult> filterMyBookings(){
        filterMainList.clear();
            for (int i=0;i<sortingIntactList.size();i++){
                if (Integer.valueOf(sortingIntactList.get(i).getmPrice()) <= myBookingViewModel.getCurrentMaxValue()
                        && Integer.valueOf(sortingIntactList.get(i).getmPrice()) >= myBookingViewModel.getCurrentMinValue()){
                    filterMainList.add(sortingIntactList.get(i));
                }
            }

            Collections.sort(filterMainList, new Comparator<BookingResult>() {
                @Override
                public int compare(BookingResult o1, BookingResult o2) {
                    return Integer.valueOf(o1.getmPrice()).compareTo(Integer.valueOf(o2.getmPrice()));
                }
            });
            // Sorting ascending and then reversing gives descending price order; equal prices end
            // up in reverse server order.
            Collections.reverse(filterMainList);

        return filterMainList;
    }

    /**
     * Filters and sorts resultArray in place and returns it. The parameter filterObject shadows
     * the field, so this.filterObject refers to the stored range.
     */
    public ArrayList<BookingResult> filterTourPackages(ArrayList<BookingResult> actualJsonParserList, JSONObject filterObject){

        try {
            ArrayList<BookingResult> filteredList = new ArrayList<>();
            // Without the "change" status the list is not filtered: filteredList stays empty, so
            // adding it changes nothing and only the sort below applies.
            if (filterChangeStatus.equals("change")){
                System.out.printf("changedrangevalue"+filterObject.getString("minPrice")+"__"+filterObject.getString("maxPrice"));
                this.filterObject.setMinPrice(filterObject.getString("minPrice"));
                this.filterObject.setMaxPrice(filterObject.getString("maxPrice"));
                this.filterObject.setFlag("change");
                for (int i=0;i<resultArray.size();i++){
                    // The range is inclusive and read from the JSON keys "minPrice" and
                    // "maxPrice"; a missing key raises JSONException before resultArray is
                    // cleared, so the list keeps all its entries.
                    if (Integer.valueOf(resultArray.get(i).getmPrice()) <= Integer.valueOf(filterObject.getString("maxPrice")) &&
                            Integer.valueOf(resultArray.get(i).getmPrice()) >= Integer.valueOf(filterObject.getString("minPrice"))){
                        filteredList.add(resultArray.get(i));
                    }
                }

                // Cleared only after filteredList holds the matches, which are then added back.
                resultArray.clear();
            }
            resultArray.addAll(filteredList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs whether or not filtering happened, leaving resultArray in descending price order.
        Collections.sort(resultArray, new Comparator<BookingResult>() {
            @Override
            public int compare(BookingResult o1, BookingResult o2) {
                return Integer.valueOf(o1.getmPrice()).compareTo(Integer.valueOf(o2.getmPrice()));
            }
        });
        Collections.reverse(resultArray);

        return resultArray;
    }



    /**
     * Inner class so that it can use the fragment's formatting helpers, resources, passData and
     * startActivity.
     */
    public class MyBookingResultAdapter extends RecyclerView.Adapter<MyBookingResultAdapter.MyViewHolder> {

        private ArrayList<BookingResult> resultArrayList, filteredArrayList;

        /**
         * Keeps the given list itself, so clearing or refilling the shared source list also
         * changes what this adapter shows.
         */
        public MyBookingResultAdapter(ArrayList<BookingResult> packList) {
            this.resultArrayList = packList;
        }

        /**
         * Fills one card and wires its click to open the booking detail screen. Glide loads the
         * image with a spinning drawable as both placeholder and error image.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Order id is shown in the category field, and the date text is "from - to", each part
            // formatted by getDateInCustomFormat.
            holder.mainTitle.setText(capitalize(resultArrayList.get(position).getmMainTitle()));
            holder.category.setText(resultArrayList.get(position).getmOrderId());
            holder.date.setText(getDateInCustomFormat(resultArrayList.get(position).getmFromDate())+" - "+getDateInCustomFormat(resultArrayList.get(position).getmToDate()));

            holder.dateCount.setText(resultArrayList.get(position).getmNumberOfNights());
            // Currency "USD" takes the first entry of available_currencies; every other currency
            // code takes the second entry.
            if (resultArrayList.get(position).getmCurrency().equals("USD")){
                holder.price.setText(getResources().getStringArray(R.array.available_currencies)[0]+addThousandSeperator(resultArrayList.get(position).getmPrice()));
            } else {
                holder.price.setText(getResources().getStringArray(R.array.available_currencies)[1]+addThousandSeperator(resultArrayList.get(position).getmPrice()));
            }
            System.out.println("pricelines" + resultArrayList.get(position).getmPrice());

            // A new spinner is built for each bind and shown while the image loads or when it
            // fails to load.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getActivity());
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();

            holder.llMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent bookingInfoIntent = new Intent(getActivity(), BookingInfoContainer.class);
                    System.out.println("orderidprintingplusapikey"+resultArrayList.get(position).getmId());
                    bookingInfoIntent.putExtra("order_id",resultArrayList.get(position).getmId());
                    // The credentials come from passData in the order email, key, marker; the
                    // detail screen gets them along with the booking's id, price, currency, dates
                    // and nights.
                    bookingInfoIntent.putExtra("email",passData.get(0));
                    bookingInfoIntent.putExtra("key",passData.get(1));
                    bookingInfoIntent.putExtra("stat",passData.get(2));
                    bookingInfoIntent.putExtra("price",resultArrayList.get(position).getmPrice());
                    bookingInfoIntent.putExtra("currency",resultArrayList.get(position).getmCurrency());
                    bookingInfoIntent.putExtra("from_date",resultArrayList.get(position).getmFromDate());
                    bookingInfoIntent.putExtra("to_date",resultArrayList.get(position).getmToDate());
                    bookingInfoIntent.putExtra("number_of_nights",resultArrayList.get(position).getmNumberOfNights());
                    startActivity(bookingInfoIntent);
                }
            });

            Glide.with(getActivity())
                    .load(resultArrayList.get(position).getmMainImage())
                    .apply(new RequestOptions()
                            .placeholder(circularProgressDrawable)
                            .error(circularProgressDrawable))
                    .into(holder.mainImage);

        }

        /**
         * The count follows the list given to the constructor at the time of the call.
         */
        @Override
        public int getItemCount() {
            return resultArrayList.size();
        }

        @NotNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_item_my_booking_result, parent, false);
            return new MyViewHolder(v);
        }

        /**
         * Looks up the card's views once, when the holder is created, so onBindViewHolder can
         * reuse them.
         */
        public class MyViewHolder extends  RecyclerView.ViewHolder{

            public Button price;
            public TextView pacakgecount;
            public TextView mainTitle, category, dateCount, date;
            public ImageView mainImage;
            public RatingBar rating;
            LinearLayout llMainLayout;

            public  MyViewHolder(View view){
                super(view);

                mainTitle = (TextView)view.findViewById(R.id.tvMainTitle);
                category = (TextView)view.findViewById(R.id.tvCategory);
                dateCount = (TextView)view.findViewById(R.id.tvDateCount);
                date = (TextView)view.findViewById(R.id.tvDate);
                rating = (RatingBar)view.findViewById(R.id.rbAccommodationRating);
                price = (Button)view.findViewById(R.id.btPrice);
                mainImage = (ImageView)view.findViewById(R.id.ivMainImage);
                llMainLayout = (LinearLayout) view.findViewById(R.id.llMainLayout);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        }
    }

    /**
     * Makes each run of letters start with a capital and continue in lower case, so "GRAND hotel"
     * becomes "Grand Hotel". Characters that are not letters, such as digits or apostrophes, are
     * copied unchanged and start a new word: "o'neil" becomes "O'Neil".
     */
    private String capitalize(String line)
    {
        StringBuffer buffer = new StringBuffer();
        // The class [a-z] with CASE_INSENSITIVE matches only the ASCII letters A to Z in either
        // case, so accented letters split words.
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(line);
        // The replacement text is made only of letters, so appendReplacement finds no "$" or "\"
        // in it to treat as special.
        while (m.find())
            m.appendReplacement(buffer, m.group(1).toUpperCase() + m.group(2).toLowerCase());

        // appendTail adds the text after the last run of letters, for example trailing digits or
        // punctuation.
        return m.appendTail(buffer).toString();
    }



}
