/*
 * Builds the booking services screen from two lists held in an activity-scoped view model. Each
 * travel entry becomes a TransferView, each service entry becomes a BookingInfoItems, and all of
 * them are appended to one LinearLayout. Views are bound in onCreateView and released in
 * onDestroyView through the unbinder. Both observers are tied to the view lifecycle, and a
 * hierarchy listener hides the empty placeholder once a card is added. The host activity must
 * implement OnFragmentInteractionListener, or attaching throws.
 */
package travel.mik.www.bookinginfomain;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import travel.mik.www.R;
import travel.mik.www.bookinginfomain.model.ServiceData;
import travel.mik.www.bookinginfomain.model.Travel;
import travel.mik.www.customviews.BookingInfoItems;
import travel.mik.www.customviews.TransferView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BookingServicesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BookingServicesFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView; unbind in onDestroyView nulls the bound view
     * fields, so they must not be used after the view is destroyed.
     */
    Unbinder unbinder;

    BookingInfoMainViewModel myBookingInfoViewModel;

    /**
     * These fields only hold the LiveData references; the observers work on the list passed to
     * onChanged.
     */
    LiveData<List<Travel>> travelList;
    LiveData<List<ServiceData>> serviceList;

    /**
     * Placeholder for an empty screen; the hierarchy listener below hides it as soon as
     * mainServiceLayout gains a child.
     */
    @BindView(R.id.flEmptyHolder)
    FrameLayout flEmptyHolder;

    @BindView(R.id.mainServiceLayout)
    LinearLayout mainServiceLayout;

    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public BookingServicesFragment() {
        // Required empty public constructor
    }

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Values travel in the arguments Bundle so that a fragment the system recreates through the
     * empty constructor still gets them.
     */
    public static BookingServicesFragment newInstance(String param1, String param2) {
        BookingServicesFragment fragment = new BookingServicesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the plain constructor is used, both params stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking_services, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Scoped to the activity, so this fragment shares the view model and its data with
        // anything else using the same activity.
        myBookingInfoViewModel = ViewModelProviders.of(getActivity()).get(BookingInfoMainViewModel.class);

        // Only additions matter: the first added child hides the placeholder, and removing
        // children never shows it again.
        mainServiceLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (flEmptyHolder.getVisibility() != View.GONE)
                    flEmptyHolder.setVisibility(View.GONE);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {                    }
        });

        this.travelList = myBookingInfoViewModel.getTravelList();
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so it never adds to a layout after unbind.
        travelList.observe(getViewLifecycleOwner(), new Observer<List<Travel>>() {
            @Override
            public void onChanged(List<Travel> travelList) {
                // An empty list adds nothing, which leaves the placeholder as it was.
                if (travelList.size() > 0) {
                    for (int i = 0; i < travelList.size(); i++) {
                        //create the custom TransferView
                        TransferView transferView;
                        transferView = new TransferView(getActivity(), null);
                        // The id is the list index; the service loop also numbers from 0, so a
                        // transfer card and a service card can share an id.
                        transferView.setId(i);

                        // Type "land" keeps " to "; any other type gets " - " and the "Air Ticket"
                        // header, so from "A" to "B" reads "A - B". A null type throws
                        // NullPointerException at equals.
                        String textSeparator = " to ";
                        if (travelList.get(i).getType().equals("land")) {
                            textSeparator = " to ";
                        } else {
                            transferView.setTvTravelViewHeaderText("Air Ticket");
                            textSeparator = " - ";
                        }

                        if (travelList.get(i).getType().equals("air")) {
                            // An air arrival lists to before from, and a departure lists from
                            // before to; both footers read the date/time, two spaces, then "Flight
                            // no: " and the number.
                            if (travelList.get(i).getArrival()) {
                                transferView.setTvTravelViewMainContent(travelList.get(i).getTo(),
                                        travelList.get(i).getFrom(), textSeparator);
                                transferView.setTvFooterDetails(travelList.get(i).getDateTime()
                                        + "  Flight no: " + travelList.get(i).getFlightNumber());

                            } else {
                                transferView.setTvTravelViewMainContent(travelList.get(i).getFrom(),
                                        travelList.get(i).getTo(), textSeparator);
                                transferView.setTvFooterDetails(travelList.get(i).getDateTime()
                                        + "  Flight no: " + travelList.get(i).getFlightNumber());
                            }
                        }
                        //set the header and the main content
                        if (travelList.get(i).getType().equals("land")) {
                            // A land arrival lists from before to, and a departure reverses them.
                            // A type other than "land" or "air" gets only the header and
                            // separator, with no main content or footer.
                            if (travelList.get(i).getArrival()) {
                                transferView.setTvTravelViewHeaderText("Arrival Transfer");
                                transferView.setTvTravelViewMainContent(travelList.get(i).getFrom(),
                                        travelList.get(i).getTo(), textSeparator);
                            } else {
                                transferView.setTvTravelViewHeaderText("Departure Transfer");
                                transferView.setTvTravelViewMainContent(travelList.get(i).getTo(),
                                        travelList.get(i).getFrom(), textSeparator);
                            }
                            //set the footer
                            if (travelList.get(i).getGroup()) {
                                // The footer is chosen from getGroup alone: true gives "Group
                                // Transfer", false gives "Individual Transfer".
                                transferView.setTvFooterDetails("Group Transfer");
                            } else {
                                transferView.setTvFooterDetails("Individual Transfer");
                            }
                        }
                        // Appended after existing children, which fires the hierarchy listener.
                        mainServiceLayout.addView(transferView);
                    }
                }
            }
        });

        serviceList = myBookingInfoViewModel.getServiceList();
        // Service cards go into the same layout, so where they sit relative to the transfer cards
        // follows the order in which the two LiveData deliver.
        serviceList.observe(getViewLifecycleOwner(), new Observer<List<ServiceData>>() {
            @Override
            public void onChanged(List<ServiceData> serviceDataList) {
                if (serviceDataList.size() > 0) {
                    for (int i = 0; i < serviceDataList.size(); i++) {
                        BookingInfoItems bookingInfoItems;
                        bookingInfoItems = new BookingInfoItems(getActivity(), null);
                        bookingInfoItems.setId(i);

                        // The service type is shown as the label and its title as the content.
                        bookingInfoItems.setBookInfoItemLabel(serviceDataList.get(i).getType());
                        bookingInfoItems.setBookingInfoItemContent(serviceDataList.get(i).getTitle());

                        mainServiceLayout.addView(bookingInfoItems);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Forwards the uri to the host only while attached, since mListener is null otherwise.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects a host without the callback when attaching, so mListener is never a wrong type
        // later.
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
     * Counts every descendant: the direct children plus, for each child that is a ViewGroup, its
     * own count. For 2 children where one holds 3 leaves, the result is 2 + 3 = 5.
     */
    private int getChildrenViews(ViewGroup layout) {
        int count = layout.getChildCount();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ViewGroup)
                count += getChildrenViews((ViewGroup) layout.getChildAt(i));
        }

        return count;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
