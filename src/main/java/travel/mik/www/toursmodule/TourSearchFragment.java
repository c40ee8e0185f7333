/*
 * Collects a tour search from the user and launches TourSearchResult with the assembled query.
 * Destination and nationality spinners are filled from LiveData that the activity-scoped
 * TourSearchViewModel supplies, each with a placeholder row at position 0. Listeners wired in
 * inflatingFragmentLayout fill searchParamsObject piece by piece as the user picks nights, dates
 * and countries. generateGuestDataEntryForm adds one room card per call and records it in
 * roomDetailsList, whose order is mirrored in view ids and tags. submitResults validates the form,
 * reads each room back through those tags and serialises everything into Intent extras.
 */
package travel.mik.www.toursmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.google.gson.Gson;
import com.marcoscg.materialtoast.MaterialToast;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.R;
import travel.mik.www.adapter.CountAdapter;
import travel.mik.www.adapter.CountryAdapter;
import travel.mik.www.parameters.Accommodation;
import travel.mik.www.parameters.Child;
import travel.mik.www.parameters.SearchParams;
import travel.mik.www.rawdata.DummyAdultCount;
import travel.mik.www.rawdata.DummyData;
import travel.mik.www.rawdata.DummyData10;
import travel.mik.www.rawdata.DummyData10Custom;
import travel.mik.www.repository.model.AddRoomStatus;
import travel.mik.www.repository.model.Count;
import travel.mik.www.repository.model.Country;
import travel.mik.www.utils.CustomSwitch;

/**
 * The host activity must implement OnFragmentInteractionListener. Every visible-to-user event
 * rebuilds the room form from scratch through inflatingFragmentLayout.
 */
public class TourSearchFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sorted nationalities with the "Choose nationality" placeholder at index 0, so a spinner
     * position indexes this list directly.
     */
    List<Country> nationalityList;
    /**
     * Destinations whose ser_package is not "false", sorted by name and prefixed by a placeholder
     * whose id is "0". Spinner positions index this list in both the selection listener and
     * submitResults.
     */
    List<Country> availableCountry;
    private View v;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    /**
     * Shared with the activity, so the check-in date stored here outlives this fragment's view and
     * can seed the check-out picker.
     */
    TourSearchViewModel tourSearchViewModel;
    LiveData<List<Country>> availableNationalities;
    LiveData<List<Country>> availableDestinations;


    @BindView(R.id.spTourSearch)
    SearchableSpinner sp_TourSearch;

    @BindView(R.id.tvCheckIn)
    TextView tvCheckInDateDisplay;

    @BindView(R.id.tvCheckOut)
    TextView tvCheckOutDateDisplay;

    @BindView(R.id.ib_date_picker_1)
    ImageButton picker1;

    @BindView(R.id.ib_date_picker_2)
    ImageButton picker2;

    @BindView(R.id.spNationality)
    SearchableSpinner spNationality;

    @BindView(R.id.spNightsFrom)
    Spinner spNightsFrom;

    @BindView(R.id.spNightsTo)
    Spinner spNightsTo;

    @BindView(R.id.clAddRoomButton)
    ConstraintLayout clAddRoomButton;

    @BindView(R.id.clNightsFrom)
    ConstraintLayout clNightsFrom;

    @BindView(R.id.clNightsTo)
    ConstraintLayout clNightsTo;

    @BindView(R.id.clCheckInFrom)
    ConstraintLayout clCheckInFrom;

    @BindView(R.id.clCheckInTo)
    ConstraintLayout clCheckInTo;

    @BindView(R.id.clNationality)
    CardView clNationality;

    @BindView(R.id.llGuestContainer)
    LinearLayout llGuestContainer;

    @BindView(R.id.cardView)
    CardView cvDestination;

    @BindView(R.id.nsMainScroll)
    NestedScrollView nsMainScroll;

    @BindView(R.id.ldTourSearchLoading)
    LinearDotsLoader ldTourSearchLoading;

    @BindView(R.id.llTourSearchLoading)
    LinearLayout llTourSearchLoading;

    private Context context;

    @BindViews({R.id.ivNightsFrom, R.id.ivNightsTo})
    List<ImageView> ivMainDetails;

    private Unbinder unbinder;
    /**
     * Running total of adults plus children, rebuilt from zero on each submitResults call.
     */
    private Integer guestCount = 0;
    /**
     * Filled incrementally by spinner listeners and date pickers, then completed and validated in
     * submitResults before it is sent as an Intent extra.
     */
    SearchParams searchParamsObject = new SearchParams();

    List<Country> countryList;
    List<Country> countryName = new ArrayList<>();
    List<Child> childAllList = new ArrayList<>();
    /**
     * Same source as the adult spinner adapters, so a selected spinner position maps to its value
     * through this list.
     */
    ArrayList<Count> getAdultCount = new DummyAdultCount().getAdultCount();
    /**
     * Same source as the child spinner adapters; submitResults uses it only to log the chosen
     * child count.
     */
    ArrayList<Count> getChildCount = new DummyData().getDummyData();

    /**
     * One entry per room card in display order: index i is room i+1. The ids and tags set on each
     * card's views encode that 1-based number, so the two must stay aligned.
     */
    ArrayList<TourRoomDetails> roomDetailsList = new ArrayList<>();
    private ArrayList<AddRoomStatus> layoutStatus = new ArrayList<>();
    List<Accommodation> accommodationList = new ArrayList<>();

    List<Child> childList1 = new ArrayList<>();
    List<Child> childList2 = new ArrayList<>();
    List<Child> childList3 = new ArrayList<>();
    List<Child> childList4 = new ArrayList<>();
    List<Child> childList5 = new ArrayList<>();


    public TourSearchFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings go into the arguments Bundle, which onCreate reads back, so they are also
     * available when the fragment is recreated by the system.
     */
    public static TourSearchFragment newInstance(String param1, String param2) {
        TourSearchFragment fragment = new TourSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_tour_search, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Scoped to the activity rather than the fragment, so the same instance survives the
        // detach/attach cycle in setUserVisibleHint.
        tourSearchViewModel = ViewModelProviders.of(this.getActivity()).get(TourSearchViewModel.class);
        // The form stays hidden until inflatingFragmentLayout has built it; a delayed runnable
        // there reveals it and hides the loader.
        nsMainScroll.setVisibility(View.GONE);


        //Initializing SearchableSpinner Widget
        sp_TourSearch = v.findViewById(R.id.spTourSearch);

        CountAdapter adultAdapter = new CountAdapter(getActivity(), new DummyData().getDummyData());

        CountAdapter nightsTo_Adapter = new CountAdapter(getActivity(), new DummyData10().getDummyData());

        CountAdapter nightsAdapter = new CountAdapter(getActivity(), new DummyAdultCount().getAdultCount());


        // Spinners are views, so their adapters are set on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both nights spinners share one adapter, so a given position means the same entry
                // in either spinner.
                CountAdapter nightsFrom_Adapter = new CountAdapter(getActivity(), new DummyData10Custom().getDummyData());
                spNightsFrom.setAdapter(nightsFrom_Adapter);
                spNightsTo.setAdapter(nightsFrom_Adapter);
            }
        });


        availableDestinations = tourSearchViewModel.getDestinationList(getActivity());
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, which
        // matters because the view is torn down and rebuilt on every detach/attach.
        availableDestinations.observe(getViewLifecycleOwner(), new Observer<List<Country>>() {
            @Override
            public void onChanged(List<Country> countryList) {
                if ((countryList != null) && countryList.size() != 0) {
                    countryName = countryList;
                    availableCountry = new ArrayList<>();

                    for (int i = 0; i < countryList.size(); i++) {
                        // Only countries whose ser_package string is not "false" become selectable
                        // destinations.
                        if (!countryList.get(i).getSer_package().equals("false")) {
                            System.out.println("value got inside" + countryList.get(i).getServers());
                            availableCountry.add(countryList.get(i));
                        }
                    }

                    // Sorting happens before the placeholder is inserted, so the placeholder stays
                    // at position 0. String.compareTo is case-sensitive, so names starting with an
                    // upper-case letter sort before lower-case ones.
                    Collections.sort(availableCountry, new Comparator<Country>() {
                        @Override
                        public int compare(Country o1, Country o2) {
                            return o1.getName().compareTo(o2.getName());
                        }
                    });

                    // Its id "0" is the sentinel that submitResults rejects as "no destination
                    // chosen".
                    Country firstItem = new Country();
                    firstItem.setId("0");
                    firstItem.setCode("none");
                    firstItem.setName("Choose destination");
                    firstItem.setServers("none");
                    firstItem.setSer_id("none");
                    firstItem.setSer_name("none");
                    firstItem.setSer_package("none");
                    availableCountry.add(0, firstItem);

                    CountryAdapter countryAdapter = new CountryAdapter(getActivity(), R.layout.country_adapter_layout, availableCountry);
                    sp_TourSearch.setAdapter(countryAdapter);


                }
            }
        });


        availableNationalities = tourSearchViewModel.getNationalityList(getActivity());
        availableNationalities.observe(getViewLifecycleOwner(), new Observer<List<Country>>() {
            @Override
            public void onChanged(@Nullable List<Country> countries) {

                if ((countries != null) && countries.size() != 0) {
                    // The list delivered by the LiveData is sorted and prefixed in place, not
                    // copied, so nationalityList and the adapter's data are the same object.
                    nationalityList = countries;
                    Collections.sort(nationalityList, new Comparator<Country>() {
                        @Override
                        public int compare(Country o1, Country o2) {
                            return o1.getName().compareTo(o2.getName());
                        }
                    });

                    Country firstNationalityItem = new Country();
                    firstNationalityItem.setId("0");
                    firstNationalityItem.setCode("none");
                    firstNationalityItem.setName("Choose nationality");
                    firstNationalityItem.setServers("none");
                    firstNationalityItem.setSer_id("none");
                    firstNationalityItem.setSer_name("none");
                    firstNationalityItem.setSer_package("none");


                    // Placed after sorting so that position 0 always shows the prompt;
                    // submitResults rejects its id "0".
                    nationalityList.add(0, firstNationalityItem);

                    CountryAdapter countryAdapter = new CountryAdapter(getActivity(), R.layout.country_adapter_layout, nationalityList);
                    spNationality.setAdapter(countryAdapter);
                }

            }
        });

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
        executorService.shutdown();


        return v;
    }


    /**
     * Forwards the uri to the host only while attached; mListener is null before onAttach and
     * after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Fails fast when the host activity does not implement the callback interface, rather than
        // failing later at the first callback.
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
        // Releases the ButterKnife bindings; the view is recreated on every detach/attach, and
        // onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    /**
     * Callbacks the host activity must provide, as enforced in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onDatePickerOpened(int requestCode);
    }

    /**
     * Parses date1 as yyyy-MM-dd (midnight) and counts whole days from it to now. Integer division
     * truncates, so today gives 0 and is accepted, as is any future date. Yesterday gives at least
     * 1 day elapsed and is rejected with a red toast showing nullInputMsg.
     */
    private boolean checkDateComparison(String date1, String nullInputMsg) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(convertedDate.getTime());

        boolean checksTrue = cal1.before(cal2);

        // 1000 * 60 * 60 * 24 = 86,400,000, which still fits in an int before it is widened to
        // long.
        long MILLI_TO_DAY = 1000 * 60 * 60 * 24;
        long difference_In_Time = cal1.getTimeInMillis() - cal2.getTimeInMillis();

        // Example: a date three days ago, with now at noon, is about 3.5 days back; the difference
        // truncates to 3, which is greater than 0, so the method returns false.
        if ((int) (difference_In_Time / MILLI_TO_DAY) > 0) {

            new MaterialToast(getActivity())
                    .setMessage(nullInputMsg)
                    .setIcon(R.drawable.ic_caution_icon)
                    .setDuration(Toast.LENGTH_SHORT)
                    .setBackgroundColor(Color.RED)
                    .show();

            return false;

        } else {
            return true;
        }


    }

    /**
     * Both strings are parsed as yyyy-MM-dd midnights, and input2 must be at least one full day
     * after input1. The same date gives 0 and is rejected; input2 one day later gives -1 and
     * returns true.
     */
    private boolean dateComparison(String input1, String input2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(input1);
            date2 = sdf.parse(input2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(date1.getTime());
        cal2.setTimeInMillis(date2.getTime());

        long MILLI_TO_DAY = 1000 * 60 * 60 * 24;
        long difference_In_Time = cal1.getTimeInMillis() - cal2.getTimeInMillis();

        // A non-negative day difference means input1 is on or after input2, which breaks the
        // one-day minimum for check-in and check-out.
        if ((int) (difference_In_Time / MILLI_TO_DAY) >= 0) {
            new MaterialToast(getActivity())
                    .setMessage("Check in and Check out date must have at least 1 day difference.")
                    .setIcon(R.drawable.ic_caution_icon)
                    .setDuration(Toast.LENGTH_SHORT)
                    .setBackgroundColor(Color.RED)
                    .show();
            return false;
        }

        return true;
    }

    /**
     * Today in dd.MM.yyyy, the display format used by the date TextViews and parsed back by
     * getDateInCustomFormat.
     */
    public String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String date = dateFormat.format(currentDate);
        return date;
    }

    /**
     * Today in yyyy-MM-dd, the format searchParamsObject stores for dates.
     */
    public String getInitialCurrentDate(String currentValue) {
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(currentDate);
        return date;
    }

    /**
     * Disables the tapped view for 500 ms, so a quick double tap cannot open two date picker
     * dialogs.
     */
    public void disable_Calendar_View(View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }


    /**
     * Appends one room card to llGuestContainer and records it in roomDetailsList. When rooms
     * already exist, the new card is room size+1 and gets a close button. Otherwise it builds room
     * 1, which cannot be closed and stores no spinner references.
     */
    public void generateGuestDataEntryForm() {

        CountAdapter adultAdapter = new CountAdapter(getActivity(), new DummyAdultCount().getAdultCount());
        CountAdapter childAdapter = new CountAdapter(getActivity(), new DummyData().getDummyData());
        // Views are given small integer ids that are not resource ids, hence the lint suppression.
        @SuppressLint("ResourceType") View wizardView;
        if (roomDetailsList.size() > 0) {

            wizardView = getLayoutInflater().inflate(R.layout.add_room_layout, llGuestContainer, false);
            // The card, its close icon and its child spinner all take the 1-based room number as
            // id; their handlers subtract 1 to find the matching roomDetailsList index.
            wizardView.setId(roomDetailsList.size() + 1);
            TextView tvTitle = wizardView.findViewById(R.id.tv_title);
            ImageView ivClose = wizardView.findViewById(R.id.iv_close);

            ivClose.setId(roomDetailsList.size() + 1);
            tvTitle.setText("ROOM " + String.valueOf(roomDetailsList.size() + 1));

            Spinner spAdultCount = wizardView.findViewById(R.id.sp_Adult);

            Spinner spChildCount = wizardView.findViewById(R.id.sp_Children);
            spChildCount.setId(roomDetailsList.size() + 1);

            // submitResults looks up these spinners with findViewWithTag("adult"+n) / ("child"+n),
            // where n is the room's 1-based position.
            spAdultCount.setTag("adult" + String.valueOf(roomDetailsList.size() + 1));
            spChildCount.setTag("child" + String.valueOf(roomDetailsList.size() + 1));


            CardView cvAdult = wizardView.findViewById(R.id.cvAdult);
            CardView cvChildren = wizardView.findViewById(R.id.cvChildren);

            // The surrounding cards forward taps to the spinners, so the whole card area opens the
            // dropdown.
            cvAdult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spAdultCount.performClick();
                }
            });

            cvChildren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spChildCount.performClick();
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    // The close icon's id is the room number, so id-1 is the list index.
                    // reArrangeId then renumbers the rooms after it before the view is removed.
                    // Example: with three rooms, closing room 2 removes index 1, and the old room
                    // 3 becomes ROOM 2 with id 2.
                    roomDetailsList.remove(v.getId() - 1);
                    reArrangeId(roomDetailsList);

                    llGuestContainer.removeView(wizardView);

                }
            });

            spAdultCount.setAdapter(adultAdapter);
            // Preselects position 1 of the adult count list rather than position 0.
            spAdultCount.setSelection(1);
            spAdultCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spChildCount.setAdapter(childAdapter);

            spChildCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The child rows are rebuilt from scratch on every selection, so changing the
                    // count from three to one leaves exactly one row.
                    LinearLayout llChildContainer = wizardView.findViewById(R.id.llChildDetails);
                    llChildContainer.removeAllViews();

                    // The spinner's id carries the 1-based room number, kept current by
                    // reArrangeId, so id-1 picks this room's entry.
                    if (roomDetailsList.get(parent.getId() - 1).getChildViews() != null) {
                        System.out.printf("roomlistsize " + String.valueOf(roomDetailsList.get(parent.getId() - 1).getChildViews().size()));

                    }
                    ArrayList<View> childViews = new ArrayList<>();

                    // The selected position is the number of child rows to create; position 0
                    // creates none and stores an empty list.
                    for (int i = 0; i < position; i++) {
                        final View childLayout = getLayoutInflater().inflate(R.layout.include_children_layout, llChildContainer, false);
                        // Row ids repeat across rooms, so submitResults reads each row through its
                        // stored view and the "dob"/"extra" tags instead of by id.
                        childLayout.setId(i);


                        ConstraintLayout clRoomChildSub1 = childLayout.findViewById(R.id.clRoomChildSub1);
                        ConstraintLayout clRoomChildSub2 = childLayout.findViewById(R.id.clRoomChildSub2);


                        TextView tvDateOfBirth = childLayout.findViewById(R.id.tvDateOfBirthOfChild);


                        final CustomSwitch swExtraBed = childLayout.findViewById(R.id.sw_ExtraBed);

                        // Each child's date of birth starts as today in dd.MM.yyyy until the user
                        // picks one.
                        tvDateOfBirth.setText(getCurrentDate());
                        tvDateOfBirth.setTag("dob");
                        swExtraBed.setTag("extra");

                        clRoomChildSub1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Calendar now = Calendar.getInstance();
                                DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                        // The picker's month is zero-based, hence +1. Example:
                                        // dayOfMonth 5 and monthOfYear 2 give "05.03." followed by
                                        // the year.
                                        tvDateOfBirth.setText(String.format("%02d", dayOfMonth) + "." + String.format("%02d", (monthOfYear + 1)) + "." + year);
                                    }
                                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                                dpd.setAccentColor(Color.parseColor("#767DFF"));
                                dpd.show(getFragmentManager(), "Datepickerdialog");
                            }
                        });

                        clRoomChildSub2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                swExtraBed.performClick();
                            }
                        });

                        swExtraBed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                            }
                        });

                        childViews.add(childLayout);

                        llChildContainer.addView(childLayout);

                    }
                    // Stores the new rows so submitResults can read each child's date of birth and
                    // extra-bed switch; until this first runs, childViews stays null.
                    roomDetailsList.get(parent.getId() - 1).setChildViews(childViews);


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Holds the card view, its close icon and both spinners, so reArrangeId can renumber
            // them later. Child views start null until the child spinner reports a selection.
            final TourRoomDetails tourRoomDetailObject = new TourRoomDetails();
            tourRoomDetailObject.setMainView(wizardView);
            tourRoomDetailObject.setChildViews(null);
            tourRoomDetailObject.setCount(String.valueOf(roomDetailsList.size() + 1));
            tourRoomDetailObject.setIcClose(ivClose);
            tourRoomDetailObject.setChild(spChildCount);
            tourRoomDetailObject.setAdult(spAdultCount);

            roomDetailsList.add(tourRoomDetailObject);
            llGuestContainer.addView(wizardView);


        } else {
            // First-room branch: room 1 uses fixed id 1 and index 0.
            wizardView = getLayoutInflater().inflate(R.layout.add_room_layout, llGuestContainer, false);
            wizardView.setId(1);
            TextView tvTitle = wizardView.findViewById(R.id.tv_title);
            ImageView ivClose = wizardView.findViewById(R.id.iv_close);

            ivClose.setId(1);
            tvTitle.setText("ROOM " + String.valueOf(1));

            Spinner spAdultCount = wizardView.findViewById(R.id.sp_Adult);

            // Unlike later rooms, this spinner keeps its layout id, so its listener writes to
            // index 0 directly instead of using getId()-1.
            Spinner spChildCount = wizardView.findViewById(R.id.sp_Children);

            spAdultCount.setTag("adult" + String.valueOf(1));
            spChildCount.setTag("child" + String.valueOf(1));


            CardView cvAdult = wizardView.findViewById(R.id.cvAdult);
            CardView cvChildren = wizardView.findViewById(R.id.cvChildren);

            Accommodation newAcc = new Accommodation();

            cvAdult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spAdultCount.performClick();
                }
            });

            cvChildren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spChildCount.performClick();
                }
            });

            // Room 1 cannot be removed, so the form always keeps at least one room.
            ivClose.setVisibility(View.GONE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {

                    llGuestContainer.removeView(wizardView);

                }
            });

            spAdultCount.setAdapter(adultAdapter);
            spAdultCount.setSelection(1);

            spAdultCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            spChildCount.setAdapter(childAdapter);

            spChildCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    LinearLayout llChildContainer = wizardView.findViewById(R.id.llChildDetails);
                    llChildContainer.removeAllViews();

                    ArrayList<View> childViews = new ArrayList<>();

                    // Same row-building loop as for later rooms: the selected position is the
                    // number of child rows.
                    for (int i = 0; i < position; i++) {
                        final View childLayout = getLayoutInflater().inflate(R.layout.include_children_layout, llChildContainer, false);
                        childLayout.setId(i);


                        ConstraintLayout clRoomChildSub1 = childLayout.findViewById(R.id.clRoomChildSub1);
                        ConstraintLayout clRoomChildSub2 = childLayout.findViewById(R.id.clRoomChildSub2);


                        TextView tvDateOfBirth = childLayout.findViewById(R.id.tvDateOfBirthOfChild);


                        final CustomSwitch swExtraBed = childLayout.findViewById(R.id.sw_ExtraBed);

                        tvDateOfBirth.setText(getCurrentDate());
                        tvDateOfBirth.setTag("dob");
                        swExtraBed.setTag("extra");

                        clRoomChildSub1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Calendar now = Calendar.getInstance();
                                DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                        tvDateOfBirth.setText(String.format("%02d", dayOfMonth) + "." + String.format("%02d", (monthOfYear + 1)) + "." + year);
                                    }
                                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                                dpd.setAccentColor(Color.parseColor("#767DFF"));
                                dpd.show(getFragmentManager(), "Datepickerdialog");
                            }
                        });

                        clRoomChildSub2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                swExtraBed.performClick();
                            }
                        });

                        swExtraBed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                            }
                        });

                        childViews.add(childLayout);

                        llChildContainer.addView(childLayout);

                    }
                    // the first room is always at index 0
                    roomDetailsList.get(0).setChildViews(childViews);


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // No adult or child spinner is stored for room 1, which is why reArrangeId skips index
            // 0.
            final TourRoomDetails tourRoomDetailObject = new TourRoomDetails();
            tourRoomDetailObject.setMainView(wizardView);
            tourRoomDetailObject.setChildViews(null);
            tourRoomDetailObject.setCount(String.valueOf(1));
            tourRoomDetailObject.setIcClose(ivClose);

            roomDetailsList.add(tourRoomDetailObject);
            llGuestContainer.addView(wizardView);


        }


    }


    /**
     * Renumbers every room after the first to match its list index after a removal: title,
     * close-icon id, child-spinner id and both tags. The loop is bounded by list but reads
     * roomDetailsList, so callers pass that same list. Index 0 is skipped because room 1 never
     * moves and stores no spinner references.
     */
    public void reArrangeId(ArrayList<TourRoomDetails> list) {

        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                TextView tvTitle = roomDetailsList.get(i).getMainView().findViewById(R.id.tv_title);
                tvTitle.setText("ROOM " + String.valueOf(i + 1));
                ImageView ivClose = roomDetailsList.get(i).getIcClose();

                Spinner spChild = roomDetailsList.get(i).getChild();
                Spinner spAdult = roomDetailsList.get(i).getAdult();

                ivClose.setId(i + 1);
                spChild.setId(i + 1);

                spAdult.setTag("adult" + String.valueOf(i + 1));
                spChild.setTag("child" + String.valueOf(i + 1));
            }
        }
    }

    /**
     * Validates the form, converts every room card into an Accommodation, and starts
     * TourSearchResult. Checks run in a fixed order, and the first failure shows a red toast and
     * returns without launching anything.
     */
    public void submitResults() {

        SharedPreferences prefereces = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The API key comes from default SharedPreferences under "apikey", with an empty string
        // when nothing is stored.
        String apiKey = prefereces.getString("apikey", "");

        // The displays hold dd.MM.yyyy; they are converted to yyyy-MM-dd here, overwriting any
        // value a date picker stored earlier.
        searchParamsObject.setDateFrom(getDateInCustomFormat(tvCheckInDateDisplay.getText().toString()));
        searchParamsObject.setDateTo(getDateInCustomFormat(tvCheckOutDateDisplay.getText().toString()));
        searchParamsObject.setApiKey(apiKey);

        // "0" is the id of the placeholder destination row, meaning the user has not chosen one.
        if (searchParamsObject.getCountryId().equals("0")) {
            new MaterialToast(getActivity())
                    .setMessage(R.string.tourSearchFragment_destination_spinner_error)
                    .setIcon(R.drawable.ic_caution_icon)
                    .setDuration(Toast.LENGTH_SHORT)
                    .setBackgroundColor(Color.RED)
                    .show();
            return;
        } else if (searchParamsObject.getDateFrom() == null) {
            new MaterialToast(getActivity())
                    .setMessage(R.string.tourSearchFragment_datefrom_spinner_error)
                    .setIcon(R.drawable.ic_caution_icon)
                    .setDuration(Toast.LENGTH_SHORT)
                    .setBackgroundColor(Color.RED)
                    .show();
            return;
        } else if (searchParamsObject.getDateTo() == null) {
            new MaterialToast(getActivity())
                    .setMessage(R.string.tourSearchFragment_dateto_spinner_error)
                    .setIcon(R.drawable.ic_caution_icon)
                    .setDuration(Toast.LENGTH_SHORT)
                    .setBackgroundColor(Color.RED)
                    .show();
            return;
        } else if (searchParamsObject.getNightsFrom().equals("0")) {
            new MaterialToast(getActivity())
                    .setMessage(R.string.tourSearchFragment_nightsfrom_spinner_error)
                    .setIcon(R.drawable.ic_caution_icon)
                    .setDuration(Toast.LENGTH_SHORT)
                    .setBackgroundColor(Color.RED)
                    .show();
            return;
        } else if (searchParamsObject.getNightsTo().equals("0")) {
            new MaterialToast(getActivity())
                    .setMessage(R.string.tourSearchFragment_nightsto_spinner_error)
                    .setIcon(R.drawable.ic_caution_icon)
                    .setDuration(Toast.LENGTH_SHORT)
                    .setBackgroundColor(Color.RED)
                    .show();
            return;
        } else if (searchParamsObject.getNationalityId().equals("0")) {
            new MaterialToast(getActivity())
                    .setMessage(R.string.tourSearchFragment_nationality_spinner_error)
                    .setIcon(R.drawable.ic_caution_icon)
                    .setDuration(Toast.LENGTH_SHORT)
                    .setBackgroundColor(Color.RED)
                    .show();
            return;
        }

        // Cleared on every call, so pressing search twice does not add the rooms and children a
        // second time.
        accommodationList.clear();
        childAllList.clear();
        guestCount = 0;

        for (int i = 0; i < roomDetailsList.size(); i++) {
            Accommodation accommodationObject = new Accommodation();

            View getRoomLayoutInfo = roomDetailsList.get(i).getMainView();

            // Relies on reArrangeId keeping tags contiguous: the room at index i must carry
            // "adult"+(i+1) and "child"+(i+1).
            Spinner selectedAdultCount = (Spinner) getRoomLayoutInfo.findViewWithTag("adult" + String.valueOf(i + 1));
            Spinner selectedChildCount = (Spinner) getRoomLayoutInfo.findViewWithTag("child" + String.valueOf(i + 1));

            // The spinner position indexes getAdultCount, the same list the adapter was built
            // from, to get the adult count as a string.
            accommodationObject.setAdults(getAdultCount.get(selectedAdultCount.getSelectedItemPosition()).getValue());
            guestCount += Integer.valueOf(getAdultCount.get(selectedAdultCount.getSelectedItemPosition()).getValue());

            // Null when the child spinner of this room has never reported a selection; the room is
            // then sent without a children list.
            if (roomDetailsList.get(i).getChildViews() != null) {
                ArrayList<View> childDetail = roomDetailsList.get(i).getChildViews();
                List<Child> childList = new ArrayList<Child>();

                for (int j = 0; j < childDetail.size(); j++) {
                    Child child = new Child();


                    System.out.println("testingease " + String.valueOf(childDetail.size()));

                    View getChildDetailsLayout = childDetail.get(j);
                    CustomSwitch swExtraBed = getChildDetailsLayout.findViewWithTag("extra");
                    TextView tvDateOfBirth = getChildDetailsLayout.findViewWithTag("dob");

                    child.setIsExtraBed(swExtraBed.isChecked());
                    // The picked date of birth is converted from dd.MM.yyyy to yyyy-MM-dd, like
                    // the stay dates.
                    child.setDob(getDateInCustomFormat(tvDateOfBirth.getText().toString()));

                    childList.add(child);

                    // A flat copy across all rooms, sent separately as "childlist" and used for
                    // the guest total.
                    childAllList.add(child);

                    System.out.print("dobandextra ___" + String.valueOf(swExtraBed.isChecked()) + "___" + tvDateOfBirth.getText());


                }

                accommodationObject.setChildren(childList);

            }

            accommodationList.add(accommodationObject);
            System.out.println("adult number__" + getAdultCount.get(selectedAdultCount.getSelectedItemPosition()).getValue() + " child number__" + getChildCount.get(selectedChildCount.getSelectedItemPosition()).getValue());

        }

        searchParamsObject.setAccommodations(accommodationList);

        Gson gsonObject = new Gson();

        // Serialised with Gson and then reparsed, so the keys read below must match the field
        // names Gson writes for SearchParams.
        String jsonParams = gsonObject.toJson(searchParamsObject);
        System.out.println("newmethodjsonparam______" + jsonParams);

        JSONObject newPostData = new JSONObject();
        try {
            JSONObject existingObject = new JSONObject(jsonParams);
            // The "datapacket" extra carries only the nationality and accommodations. If a key is
            // missing, the JSONException is caught and the packet keeps whatever was put before
            // the failure.
            newPostData.put("nationality", existingObject.getString("nationality_id"));
            newPostData.put("accommodations", existingObject.getJSONArray("accommodations"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // "none" tells the receiver there are no children, in place of an empty JSON array.
        String jsonChildAll = "none";
        if (childAllList.size() > 0) {
            jsonChildAll = gsonObject.toJson(childAllList);
            System.out.println("childlistdetails  " + jsonChildAll);
        }

        // Adults were summed per room; children are added here. Example: room 1 with 2 adults and
        // 1 child and room 2 with 1 adult give 3 + 1 = 4.
        guestCount += childAllList.size();

        System.out.print("totalguestcount" + guestCount);

        Intent intent = new Intent(getActivity(), TourSearchResult.class);

        // putExtra with an object compiles only when SearchParams is Serializable or Parcelable.
        intent.putExtra("searchParameter", searchParamsObject);
        intent.putExtra("guestCount", String.valueOf(guestCount));
        // The destination's display name is taken from availableCountry at the spinner's current
        // position, the same indexing the selection listener uses.
        intent.putExtra("destination", availableCountry.get(sp_TourSearch.getSelectedItemPosition()).getName());
        intent.putExtra("datapacket", newPostData.toString());
        intent.putExtra("childlist", jsonChildAll);
        startActivity(intent);


    }

    /**
     * Converts dd.MM.yyyy to yyyy-MM-dd. If parsing fails, the preset fallback string is returned
     * unchanged instead of null.
     */
    public String getDateInCustomFormat(String date) {
        SimpleDateFormat srcDf = new SimpleDateFormat("dd.MM.yyyy");


        // parse the date string into Date object
        Date shownDate = new Date();
        String dateTest = "12 Sep";

        try {
            shownDate = srcDf.parse(date);
            SimpleDateFormat destDf = new SimpleDateFormat("yyyy-MM-dd");


            // format the date into another format
            dateTest = destDf.format(shownDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        System.out.print("textdateprint __" + dateTest);
        return dateTest;
    }

    /**
     * Each time the page becomes visible, the fragment is detached and reattached, which recreates
     * its view, and the room form is rebuilt.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("visiblestatus___" + isVisibleToUser);
        if (isVisibleToUser) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            inflatingFragmentLayout();
        }
    }

    /**
     * Starts a fresh form: the list is cleared now, and the first room, listeners and default
     * dates are set up on a posted main-thread message rather than inline.
     */
    public void inflatingFragmentLayout() {
        roomDetailsList.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                System.out.println("printingresultarraysize___" + String.valueOf(roomDetailsList.size()));
                // Because roomDetailsList was just cleared, this call takes the first-room branch
                // and builds ROOM 1.
                generateGuestDataEntryForm();

                spNightsFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The raw position is stored, and submitResults treats "0" as unset.
                        searchParamsObject.setNightsFrom(String.valueOf(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spNightsTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        searchParamsObject.setNightsTo(String.valueOf(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The catch covers a selection that arrives before the nationality
                        // LiveData has delivered, while nationalityList is still null.
                        try {
                            searchParamsObject.setNationalityId(nationalityList.get(position).getId());
                            System.out.println("selectedcountryid" + nationalityList.get(position).getId());


                        } catch (Exception exception) {
                            exception.printStackTrace();

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                sp_TourSearch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Stores the chosen destination id; the placeholder at position 0 yields
                        // "0", which submitResults rejects.
                        searchParamsObject.setCountryId(String.valueOf(availableCountry.get(position).getId()));
                        System.out.println("selectedcountryid" + availableCountry.get(position).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                clAddRoomButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        generateGuestDataEntryForm();
                    }
                });


                // Both displays start at today, in dd.MM.yyyy.
                String currentDate = getCurrentDate();

                tvCheckInDateDisplay.setText(currentDate);
                tvCheckOutDateDisplay.setText(currentDate);

                clNightsFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spNightsFrom.performClick();
                    }
                });

                clNightsTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        spNightsTo.performClick();
                    }
                });

                clCheckInFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks a second tap for 500 ms so that only one picker opens.
                        disable_Calendar_View(v);


                        Calendar now = Calendar.getInstance();
                        final DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                tvCheckInDateDisplay.setText(String.format("%02d", dayOfMonth) + "." + String.format("%02d", (monthOfYear + 1)) + "." + year);
                                // Picking a check-in date also resets check-out to the same day,
                                // so the user has to choose check-out again afterwards.
                                tvCheckOutDateDisplay.setText(String.format("%02d", dayOfMonth) + "." + String.format("%02d", (monthOfYear + 1)) + "." + year);

                                searchParamsObject.setDateFrom(year + "-" + (String.format("%02d", (monthOfYear + 1))) + "-" + String.format("%02d", dayOfMonth));

                                // Saved in the activity-scoped ViewModel so the check-out picker
                                // can open on the check-in date; monthOfYear stays zero-based,
                                // matching Calendar.set.
                                tourSearchViewModel.setCalendar(dayOfMonth, monthOfYear, year);

                            }
                        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                        dpd.setAccentColor(Color.parseColor("#767DFF"));
                        dpd.show(getFragmentManager(), "Datepickerdialog");


                    }
                });

                clCheckInTo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        disable_Calendar_View(v);
                        Calendar now = Calendar.getInstance();

                        // Before any check-in date has been picked, the ViewModel's year is null
                        // and the picker opens on today.
                        if (tourSearchViewModel.getYear() != null) {
                            now.set(tourSearchViewModel.getYear(), tourSearchViewModel.getMonth(), tourSearchViewModel.getDay());
                        }

                        final DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                tvCheckOutDateDisplay.setText(String.format("%02d", dayOfMonth) + "." + String.format("%02d", (monthOfYear + 1)) + "." + year);

                                // Stores yyyy-MM-dd, with +1 on the zero-based month;
                                // submitResults later replaces it with the converted display text.
                                searchParamsObject.setDateTo(year + "-" + (String.format("%02d", (monthOfYear + 1))) + "-" + String.format("%02d", dayOfMonth));

                            }
                        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                        dpd.setAccentColor(Color.parseColor("#767DFF"));
                        dpd.show(getFragmentManager(), "Datepickerdialog");


                    }
                });


                // Posted 400 ms later on this thread's looper, which is the main one here, to
                // reveal the finished form and hide the dots loader.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nsMainScroll.setVisibility(View.VISIBLE);
                        llTourSearchLoading.setVisibility(View.GONE);
                    }
                }, 400);
            }
        });

    }


}
