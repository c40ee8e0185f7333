/*
 * Shows one tour package's details screen and builds the data for its booking step. onCreate reads
 * the search choices from the intent extras, fills the header, price and guest count, wires the
 * expand/collapse toggles and Book Now, then starts GetTourDetails, which requests the tour info
 * using tourDetailsParameter. The reply goes through jsonDataParser, which fills each card field
 * by field and hands lists to timeLineGenerator, renderAccommodationView and
 * renderAirportTransfer. After the parser finishes, or after a failed request, the tourPlanCheck
 * and flightSectionCheck runnables decide which cards stay shown. Values the parser stores (pack,
 * portList, extraJsonData) are read later by the Book Now handler and passed on to BookingDetails.
 */
package travel.mik.www.toursmodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import travel.mik.www.R;
import travel.mik.www.api.ApiHelper;
import travel.mik.www.api.Service.CountryService;
import travel.mik.www.bookingdetails.BookingDetails;
import travel.mik.www.parameters.TourDetailsParameter;
import travel.mik.www.repository.model.AirportTransferHotel;
import travel.mik.www.repository.model.AirportTransferPort;
import travel.mik.www.repository.model.ApiKey;
import travel.mik.www.repository.model.IncludeInDetails;
import travel.mik.www.repository.model.TourDetailsAccommodation;
import travel.mik.www.repository.model.TourPlanTimeline;
import travel.mik.www.rx2callback.RxJava2ApiCallHelper;
import travel.mik.www.rx2callback.RxJava2ApiCallback;

/**
 * State is kept in package-private fields shared by onCreate, the reply parser and the click
 * handlers. Many of these fields are only meaningful after the tour info reply has been parsed.
 */
public class TourDetails extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy, so the bound view fields are
     * valid only between those two calls.
     */
    Unbinder unbinder;


    private static final String TAG = TourDetails.class.getName();

    /**
     * All of these come from the launching intent's extras as strings and stay null when the
     * intent has no extras. Several are forwarded unchanged to BookingDetails by the Book Now
     * handler.
     */
    String datefrom, dateto, hotelcountry, hoteltown, hotelcost, hotelname, guestcount, totalnight, packet, datapacket, availablepacket, childlist, countryid, currency;

    /**
     * Holds the reply's "packed" value, set by jsonDataParser and sent as the "packet" extra on
     * Book Now; it stays null until a reply that has that key is parsed.
     */
    String pack;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Indexed by bind order, so index 5 is the guest count view that onCreate fills.
     */
    @BindViews({R.id.tvCheckInLabel, R.id.tvCheckInDate, R.id.tvCheckOutLabel, R.id.tvCheckOutDate, R.id.tvGuestLabel,
            R.id.tvGuestCount})
    List<TextView> tvSubMenu;

    /**
     * Indexed by bind order: the code uses 4 and 5 for the arrival and leaving journey cards,
     * which flightSectionCheck shows, and 6 for the tour plan card, which several places hide.
     */
    @BindViews({R.id.cvSubMenu, R.id.cvTourInfoSection, R.id.cvAccommodationSection, R.id.cvIncludeInTour, R.id.cvArrivalJourney,
    R.id.cvLeavingJourney, R.id.cvTourPlan})
    List<CardView> cvTourDetails;

    @BindView(R.id.tvCheckInDate)
    TextView tvCheckIn;

    @BindView(R.id.tvCheckOutDate)
    TextView tvCheckOut;

    @BindView(R.id.textView30)
    TextView tvHotelMainLocation;

    @BindView(R.id.textView31)
    TextView tvMainTitle;

    @BindView(R.id.ivMainImage)
    ImageView ivMainImage;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvReadMore)
    TextView tvReadMore;

    @BindView(R.id.tvTourInfoTitle)
    TextView tvTourInfoTitle;

    @BindView(R.id.llReadMoreSection)
    LinearLayout llReadMoreSection;

    @BindView(R.id.llReadLessSection)
    LinearLayout llReadLessSection;

    @BindViews({R.id.tvIncludeInTourTitle ,R.id.tvIncludeInTourDescription})
    List<TextView> tvIncludeTour;

    @BindView(R.id.tvReadLess)
    TextView tvReadLess;

    @BindView(R.id.btPrice)
    Button btPrice;

    @BindView(R.id.tvBookNow)
    Button btBookNow;

    @BindView(R.id.llTopContainer)
    LinearLayout llTopContainer;

    @BindView(R.id.llAccommodationContainer)
    LinearLayout llAccommodationContainer;

    @BindView(R.id.llIncludeInTour)
    LinearLayout llIncludeInTour;

    @BindView(R.id.ldTourInfoLoader)
    LinearDotsLoader ldTourInfoLoader;

    @BindView(R.id.llTourInfoLoader)
    LinearLayout llTourInfoLoader;

    @BindView(R.id.llAccommodationLoader)
    LinearLayout llAccommodationLoader;

    /**
     * Indexes as jsonDataParser fills them: 0 and 1 are the home port's name and full name, 2 and
     * 3 the arrival port's name and full name, 4 the flight number and 5 the arrival time.
     */
    @BindViews({R.id.tvArrivingOriginAirport, R.id.tvArrivingOriginAirportPlace, R.id.tvArrivingDestinationAirport, R.id.tvArrivingDestinationAirportPlace,
    R.id.tvArrivingPrice, R.id.tvArrivingTime})
    List<TextView> tvArrivingOrigin;

    @BindViews({R.id.glSubmenu1, R.id.glSubmenu2})
    List<Guideline> glSubMenu;

    @BindViews({R.id.vDivider1, R.id.vDivider2})
    List<View> vDivider;

    @BindViews({R.id.ivArrivingClockIcon, R.id.ivArrivingPlaneIcon, R.id.ivArrivingPriceIcon})
    List<ImageView> ivArrivalJourney;

    @BindViews({R.id.ivLeavingClockIcon, R.id.ivLeavingPlaneIcon, R.id.ivLeavingPriceIcon})
    List<ImageView> ivLeavingJourney;

    @BindViews({R.id.llArrivalJourneyPartitionLayout, R.id.llArrivalJourneyPartitionColumn2, R.id.llArrivingDateLayout, R.id.llArrivingPriceLayout})
    List<LinearLayout> llArrivalJourney;

    @BindViews({R.id.llLeavingJourneyPartitionLayout, R.id.llLeavingJourneyPartitionColumn2, R.id.llLeavingDateLayout, R.id.llLeavingPriceLayout})
    List<LinearLayout> llLeavingJourney;

    /**
     * Index 0 is the include-in-tour cover, hidden when that text ends up empty; index 4 is the
     * tour info cover, hidden when the description is empty.
     */
    @BindViews({R.id.rlIncludeInTourCoverLayout, R.id.rlArrivalJourneyCoverLayout, R.id.rlLeavingJourneyCoverLayout, R.id.rlAccommodationCoverLayout, R.id.rlTourInfoCoverLayout})
    List<RelativeLayout> rlCoverLayout;

    /**
     * Same slot meanings as the arrival list, but 0 and 1 come from the departure ports and 2 and
     * 3 from the departure home ports.
     */
    @BindViews({R.id.tvLeavingOriginAirport, R.id.tvLeavingOriginAirportPlace, R.id.tvLeavingDestinationAirport, R.id.tvLeavingDestinationAirportPlace,
            R.id.tvLeavingPrice, R.id.tvLeavingTime})
    List<TextView> tvLeavingOrigin;

    @BindViews({R.id.clSubMenuMainLayout, R.id.clSubMenuColumn1, R.id.clSubMenuColumn2, R.id.clSubMenuColumn3})
    List<ConstraintLayout> clSubMenu;

    @BindView(R.id.clFlightDetails)
    ConstraintLayout clFlightDetails;

    @BindView(R.id.llFlightDetails)
    LinearLayout llFlightDetails;

    @BindView(R.id.llTourPlanReadLess)
    LinearLayout llTourPlanReadLess;

    @BindView(R.id.llTourPlanReadMore)
    LinearLayout llTourPlanReadMore;

    @BindView(R.id.tvTourPlanReadLess)
    TextView tvTourPlanReadLess;

    @BindView(R.id.tvTourPlanReadMore)
    TextView tvTourPlanReadMore;

    @BindView(R.id.vTopShadow)
    View vTopShadow;

    @BindView(R.id.vBottomShadow)
    View vBottomShadow;

    @BindView(R.id.llContentSpace)
    LinearLayout llContentSpace;

    @BindView(R.id.clAirportTransfers)
    ConstraintLayout clAirportTransfers;

    @BindView(R.id.llAirportTransfers)
    LinearLayout llAirportTransfers;

    @BindView(R.id.llAirportTransfersMainContainer)
    LinearLayout llAirportTransfersMainContainer;

    @BindView(R.id.tvTourPlanTitle)
    TextView tvTourPlanTitle;

    @BindView(R.id.rlTourPlanCoverLayout)
    ConstraintLayout rlTourPlanCoverLayout;

    @BindView(R.id.llBottomAdjustment)
    LinearLayout llBottomAdjustment;

    /**
     * Created in onCreate just before GetTourDetails runs, because doInBackground adds its
     * subscription to it; disposed in onDestroy.
     */
    private CompositeDisposable mTourDetailsCompositeDisposable;

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_details);
        // Called right after setContentView so the slide-in animation applies to this screen's
        // entrance; finish applies the reverse pair.
        onStartNewActivity();

        // When the intent has no extras, every extra-backed field stays null and tourPackageId
        // keeps its empty default.
        Bundle extras = getIntent().getExtras();

        if(extras !=null){

            tourPackageId = extras.getString("package_id");
            guestcount = extras.getString("guestCount");
            hotelcountry = extras.getString("destination");
            hoteltown = extras.getString("cityname");
            hotelname = extras.getString("hotelname");
            hotelcost = extras.getString("price");
            currency = extras.getString("currency");
            datefrom = extras.getString("checkindate");
            dateto = extras.getString("checkoutdate");
            totalnight = extras.getString("totalnight");
            packet = extras.getString("packet");
            datapacket = extras.getString("datapacket");
            availablepacket = extras.getString("availableunits");
            childlist = extras.getString("childlist");
            countryid = extras.getString("countryid");

            // The API key comes from the default shared preferences under "apikey" and is an empty
            // string when none was saved.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            String restoredText = prefs.getString("apikey", "");
            // These request parameters have to be set before GetTourDetails is started near the
            // end of onCreate, since that task sends this same parameter object.
            tourDetailsParameter.setApiKey(restoredText);
            tourDetailsParameter.setTour(packet);

            System.out.println(tourPackageId+"____"+guestcount+"_____"+hotelcountry+"____"+hoteltown+"____"+hotelname+"___"+
                    hotelcost+"___"+datefrom+"____"+dateto+"____"+packet+"_____avl___"+availablepacket);
        }

        // Binding happens after setContentView; none of the annotated view fields can be used
        // before this line.
        unbinder = ButterKnife.bind(this);

        tvSubMenu.get(5).setText(guestcount);
        tvHotelMainLocation.setText(capitalize(hoteltown)+", "+capitalize(hotelcountry));
        // An exact "USD" takes the first symbol from available_currencies, any other code the
        // second; the amount is grouped by addThousandSeperator, so a price of "1250000" shows as
        // the symbol followed by "1,250,000".
        if(currency.equals("USD")){
            btPrice.setText(getResources().getStringArray(R.array.available_currencies)[0]+addThousandSeperator(hotelcost));
        }else {
            btPrice.setText(getResources().getStringArray(R.array.available_currencies)[1]+addThousandSeperator(hotelcost));
        }
        // Both plan toggles and both shadows start hidden; timeLineGenerator shows the read-more
        // toggle and the top shadow once it has added plan rows.
        llTourPlanReadLess.setVisibility(View.GONE);
        llTourPlanReadMore.setVisibility(View.GONE);
        vTopShadow.setVisibility(View.GONE);
        vBottomShadow.setVisibility(View.GONE);

        //Inflate layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The progress row goes into the plan area as a placeholder. timeLineGenerator hides it by
        // id llProgress, and tourPlanCheck treats it still being visible as "no plan was built".
        View addView = inflater.inflate(R.layout.showing_progress, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        addView.setLayoutParams(params);
        llContentSpace.addView(addView);

        // Setting the toolbar as action bar is what makes the up arrow send android.R.id.home,
        // which onOptionsItemSelected turns into finish.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Expanding the description lifts the line limit; the read-more toggle itself is only made
        // visible by jsonDataParser when the text wraps to more than five lines.
        tvReadMore.setOnClickListener(v -> {
            llReadMoreSection.setVisibility(View.GONE);
            llReadLessSection.setVisibility(View.VISIBLE);
            tvDescription.setMaxLines(Integer.MAX_VALUE);

        });

        tvReadLess.setOnClickListener(v -> {
            llReadLessSection.setVisibility(View.GONE);
            llReadMoreSection.setVisibility(View.VISIBLE);
            // Five lines here matches the line-count threshold in jsonDataParser, so collapsing
            // returns the description to the state that made the toggle appear.
            tvDescription.setMaxLines(5);
        });

        // Expanding the plan switches the content area to WRAP_CONTENT so every timeline row
        // shows, and swaps the top shadow for the bottom one.
        llTourPlanReadMore.setOnClickListener(v -> {
            llTourPlanReadMore.setVisibility(View.GONE);
            llTourPlanReadLess.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llContentSpace.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llContentSpace.setLayoutParams(layoutParams);
            vTopShadow.setVisibility(View.GONE);
            vBottomShadow.setVisibility(View.VISIBLE);

        });

        llTourPlanReadLess.setOnClickListener(v -> {
            llTourPlanReadLess.setVisibility(View.GONE);
            llTourPlanReadMore.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llContentSpace.getLayoutParams();
            // Collapsing restores the fixed llcontentview_height that timeLineGenerator also
            // applies, so both paths leave the same clipped height.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.llcontentview_height);
            llContentSpace.setLayoutParams(layoutParams);
            vTopShadow.setVisibility(View.VISIBLE);
            vBottomShadow.setVisibility(View.GONE);

        });


        // Book Now forwards the search extras plus values gathered while parsing. Pressed before a
        // reply has been parsed, portList goes as "[]", extraJsonData as "{}" and pack as null.
        btBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TourDetails.this, BookingDetails.class);
                intent.putExtra("maintitle", tvMainTitle.getText());
                intent.putExtra("checkindate", datefrom);
                intent.putExtra("checkoutdate", dateto);
                // These three extras are always sent as empty strings.
                intent.putExtra("tourid", "");
                intent.putExtra("nationalityid", "");
                intent.putExtra("accommodations", "");
                intent.putExtra("days", totalnight);
                intent.putExtra("guest", guestcount);
                intent.putExtra("price", hotelcost);
                intent.putExtra("currency", currency);
                // portList carries arrival ports followed by home ports as id/code objects,
                // serialized with JSONArray.toString.
                intent.putExtra("portdetails", portList.toString());
                intent.putExtra("packet", pack);
                intent.putExtra("datapacket", datapacket);
                // extraJsonData holds the "destination" and "hotelname" entries written by
                // renderAccommodationView.
                intent.putExtra("extrapacket", extraJsonData.toString());
                intent.putExtra("packageid", tourPackageId);
                intent.putExtra("childlist", childlist);
                intent.putExtra("countryid", countryid);
                startActivity(intent);
            }
        });

        // Fallback for the tour plan card, run once the details' reply or its failure is in. If the
        // progress row added in onCreate is still visible then, timeLineGenerator has not run, so
        // the plan card is hidden. The root-view lookup reaches the row wherever it sits in the
        // tree, and the catch covers it being absent.
        tourPlanCheck = new Runnable() {
            @Override
            public void run() {
                try{
                    LinearLayout linearLayout = llContentSpace.getRootView().findViewById(R.id.llProgress);
                    if(linearLayout.getVisibility()==View.VISIBLE){
                        cvTourDetails.get(6).setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };


        // Decides the flight section once the details' reply or its failure is in, from what
        // jsonDataParser has put into the journey views. The arrival origin (0) and destination
        // (2) both empty hides the whole flight block.
        flightSectionCheck = new Runnable() {
            @Override
            public void run() {
                try {
                    System.out.println("arrivingoriginportdetails___arrivaldestination___"+String.valueOf(tvArrivingOrigin.get(0).getText().length())+
                            "___destination__"+String.valueOf(tvArrivingOrigin.get(2).getText().length()));

                    if(!(tvArrivingOrigin.get(0).getText().length()>0) && !(tvArrivingOrigin.get(2).getText().length()>0)){
                        clFlightDetails.setVisibility(View.GONE);

                    }else {
                        // With at least one port name present, a flight number that is non-empty
                        // and not the text "null" on either journey shows both journey cards and
                        // hides the llFlightDetails block. Otherwise the whole flight container is
                        // hidden. The "null" test matters because getString turns a JSON null into
                        // that text.
                        if ((tvArrivingOrigin.get(4).getText().length() > 0 && !tvArrivingOrigin.get(4).getText().equals("null")) ||
                                (tvLeavingOrigin.get(4).getText().length() > 0 && !tvLeavingOrigin.get(4).getText().equals("null"))) {
                            cvTourDetails.get(4).setVisibility(View.VISIBLE);
                            cvTourDetails.get(5).setVisibility(View.VISIBLE);

                            llFlightDetails.setVisibility(View.GONE);
                        } else {
                            clFlightDetails.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        // The price button has a listener that does nothing when tapped.
        btPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mTourDetailsCompositeDisposable = new CompositeDisposable();
        // The task only starts the request; the reply arrives later in the RxJava callbacks inside
        // GetTourDetails, which then run jsonDataParser and both checks.
        new GetTourDetails().execute();

        // The tooltip text is set at tap time, so it carries whatever title jsonDataParser has put
        // into the view by then.
        tvMainTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TooltipCompat.setTooltipText(v, tvMainTitle.getText());
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A details reply that comes after this would reach the unbound views.
        mTourDetailsCompositeDisposable.dispose();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled here; every other item goes to the superclass.
        switch(item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Filled by timeLineJSONParser, which appends to this field and returns it, so each parse adds
     * to the same list.
     */
    ArrayList<TourPlanTimeline> tourPlanList = new ArrayList<>();
    /**
     * Filled by jsonDataParser from the reply's stays, one entry per stay that has a hotel and a
     * hotel_room.
     */
    ArrayList<TourDetailsAccommodation> accommodationList = new ArrayList<>();
    /**
     * Arrival ports for the transfer section, one per entry in arrival.ports.
     */
    ArrayList<AirportTransferPort> tourPortPassList = new ArrayList<>();
    /**
     * These two lists each get one entry per parse, from the arrival and departure transfer
     * objects; renderAirportTransfer reads only index 0 of each.
     */
    ArrayList<AirportTransferHotel> tourTransferArrivalList = new ArrayList<>();
    ArrayList<AirportTransferHotel> tourTransferDepartureList = new ArrayList<>();

    /**
     * Replaces the progress row with numbered timeline rows; its hiding of llProgress is what the
     * plan check in onCreate looks for. Afterwards the content area is clamped to
     * llcontentview_height, matching the collapsed, read-more state.
     */
    public void timeLineGenerator(ArrayList<TourPlanTimeline> tourPlanList) {

        // Each plan day is inflated from timeline_item and added to llContentSpace after the
        // progress row.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<String> lineLength = new ArrayList<>();

        LinearLayout linearProgress = findViewById(R.id.llProgress);
        linearProgress.setVisibility(View.GONE);
        llTourPlanReadMore.setVisibility(View.VISIBLE);
        vTopShadow.setVisibility(View.VISIBLE);

        // i runs from 1 so it can be shown directly as the step number; the entry read is at index
        // i-1.
        for (int i = 1; i <= tourPlanList.size(); i++) {
            View addView = inflater.inflate(R.layout.timeline_item, null);

            ImageView ivCircle = addView.findViewById(R.id.ivCircle2);
            ImageView ivTopCone = addView.findViewById(R.id.ivTopCone2);
            ImageView ivBottomCone = addView.findViewById(R.id.ivBottomCone2);
            ImageView ivLine = addView.findViewById(R.id.ivLine2);

            TextView tvTitle = addView.findViewById(R.id.tvTimelineTitle2);
            TextView tvDescription = addView.findViewById(R.id.tvTimeLineDescription2);
            TextView tvStepCount = addView.findViewById(R.id.tvStepCount2);

            tvStepCount.setText(String.valueOf(i));

            // The last row hides its connecting line and both cones, so the timeline ends at the
            // final circle.
            if (i == tourPlanList.size()) {
                ivLine.setVisibility(View.GONE);
                ivBottomCone.setVisibility(View.GONE);
                ivTopCone.setVisibility(View.GONE);

            }
            tvTitle.setText("Day " + tourPlanList.get(i - 1).getDay() + ": " + tourPlanList.get(i - 1).getTitle());
            // The title is set but hidden, and timeLineJSONParser always passes "none" as the
            // title.
            tvTitle.setVisibility(View.GONE);
            tvDescription.setText(tourPlanList.get(i - 1).getDescription());

            // Lengths are stored as strings so isAllSame can compare them with equals. For
            // example, description lengths 120, 120 and 120 hide the plan card, while 120 and 95
            // keep it.
            String a = String.valueOf(tourPlanList.get(i - 1).getDescription().length());
            lineLength.add(a);


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            addView.setLayoutParams(params);

            llContentSpace.addView(addView);

        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llContentSpace.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.llcontentview_height);
        llContentSpace.setLayoutParams(layoutParams);

        // Every description having the same length hides the plan card. A plan with exactly one
        // day always meets this, because the comparison loop never runs; so does a plan with none.
        if (lineLength.isEmpty() || isAllSame(lineLength)) {
            cvTourDetails.get(6).setVisibility(View.GONE);
        }

    }


    TourDetailsParameter tourDetailsParameter = new TourDetailsParameter();

    /**
     * Builds a new Volley queue on each call and sends a GET for the given tour id. It adds a
     * fixed "api-key" header through getHeaders, and only logs the response or the error message.
     */
    public void getTourDetailsd(String tourId) {
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "https://dev.tourbooking.example/api/tour-packages/view/"+tourId;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,url, null,
                response -> {

                    Log.d("Response", response.toString());

                }, error -> {
            // Handle error
            Log.d("Error.Response", String.valueOf(error.getMessage()));

        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        queue.add(jsonObjectRequest);
    }


    /**
     * Fills the screen from the tour info reply. Each field sits in its own try block, so a
     * missing or badly typed key only skips that field and the parser goes on to the next one.
     */
    public void jsonDataParser(JSONObject outputObject) {


        JSONObject jsonObject = outputObject;

        try {
            // Kept in pack for the Book Now extras; this key has no view of its own.
            if (jsonObject.has("packed")) {
                System.out.println("tourdetails_outputsource_____" + jsonObject.getString("packed"));
                pack = jsonObject.getString("packed");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if (jsonObject.has("name")) {
                System.out.println("tourdetails_outputsource_____" + jsonObject.getString("name"));
                tvMainTitle.setText(capitalize(jsonObject.getString("name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }


        // The main image is the first image of whichever hotel keys() yields first in
        // hotel_informations.
        try {
            // If hotel_informations is an empty object, next() on its key iterator throws
            // NoSuchElementException, which this JSONException catch does not handle.
            if (jsonObject.getJSONObject("hotel_informations").getJSONObject(getObjectKey(jsonObject.getJSONObject("hotel_informations")
                    .keys())).getJSONArray("images").getJSONObject(0).
                    has("url")) {

                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("hotel_informations")
                        .getJSONObject(getObjectKey(jsonObject.getJSONObject("hotel_informations")
                        .keys())).getJSONArray("images").getJSONObject(0).getString("url"));
                Glide.with(this).load(jsonObject.getJSONObject("hotel_informations")
                        .getJSONObject(getObjectKey(jsonObject.getJSONObject("hotel_informations")
                        .keys())).getJSONArray("images").getJSONObject(0).getString("url")).into(ivMainImage);
                // The top container is shown only once a hotel image URL has been found and handed
                // to Glide.
                llTopContainer.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }


        try {
            System.out.println("tourdetails_outputsource_____" + jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }


        try {
            if (jsonObject.has("description")) {
                System.out.println("tourdetails_outputsource_____" + jsonObject.getString("description"));

                // An empty description hides the tour info cover, though the empty text is still
                // set on the view below.
                if(jsonObject.getString("description").length()<=0){
                    rlCoverLayout.get(4).setVisibility(View.GONE);
                }

                tvDescription.setText(Html.fromHtml(jsonObject.getString("description")));

                // The line count is only known after the view has been laid out, so the check is
                // posted to run after layout rather than read right away.
                tvDescription.post(new Runnable() {
                    @Override
                    public void run() {
                        int lineCount = tvDescription.getLineCount();
                        // More than five lines shows the read-more toggle, matching the five-line
                        // limit in the read-less listener.
                        if (lineCount > 5) {
                            llReadMoreSection.setVisibility(View.VISIBLE);
                        }
                        tvDescription.setVisibility(View.VISIBLE);
                        llTourInfoLoader.setVisibility(View.GONE);

                        System.out.println("tourdetails_outputsource_____" + String.valueOf(lineCount));
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try{
            // The include-in-tour text starts with the included_in_tour string; the service names
            // are appended as bullet lines, tourist services first and then excursions.
            if(jsonObject.has("included_in_tour")) {
                tvIncludeTour.get(1).setText(jsonObject.getString("included_in_tour"));
                System.out.println("tourdetails_outputsource_____" + jsonObject.getString("included_in_tour"));

                ArrayList<IncludeInDetails> tourList = new ArrayList<>();
                ArrayList<IncludeInDetails> excursionList = new ArrayList<>();

                // A missing tourist_services or excursion_services array throws here, which skips
                // everything after it in this block, including the visibility changes at the end.
                for(int i=0; i<jsonObject.getJSONArray("tourist_services").length();i++) {
                    IncludeInDetails includeInDetails = new IncludeInDetails();
                    includeInDetails.setId(jsonObject.getJSONArray("tourist_services").getJSONObject(i).getString("id"));
                    includeInDetails.setDetails(jsonObject.getJSONArray("tourist_services").getJSONObject(i).getString("name"));
                    tourList.add(includeInDetails);
                }

                for(int i=0; i<jsonObject.getJSONArray("excursion_services").length();i++) {
                    IncludeInDetails includeInDetails = new IncludeInDetails();
                    includeInDetails.setId(jsonObject.getJSONArray("excursion_services").getJSONObject(i).getString("id"));
                    includeInDetails.setDetails(jsonObject.getJSONArray("excursion_services").getJSONObject(i).getString("name"));
                    excursionList.add(includeInDetails);
                }

                if(tourList.size()>0){
                    // Ids are compared as strings, so the order is lexicographic; for example "10"
                    // sorts before "9".
                    Collections.sort(tourList, new Comparator<IncludeInDetails>() {
                        @Override
                        public int compare(IncludeInDetails item, IncludeInDetails t1) {
                            String s1 = item.getId();
                            String s2 = t1.getId();
                            return s1.compareTo(s2);
                        }
                    });
                    for(int i=0;i<tourList.size();i++) {
                        tvIncludeTour.get(1).append("\n "+"\u25aa"+" "+tourList.get(i).getDetails());

                        // One "Transfer" bullet goes after the last tourist service only when
                        // there are no excursions; otherwise the excursion loop adds it. When both
                        // lists are empty, no "Transfer" line is added.
                        if(excursionList.size()<=0) {
                            if(i==(tourList.size()-1)) {
                                tvIncludeTour.get(1).append("\n "+"\u25aa"+" Transfer");
                            }
                        }
                    }
                }

                if(excursionList.size()>0){
                    Collections.sort(excursionList, new Comparator<IncludeInDetails>() {
                        @Override
                        public int compare(IncludeInDetails item, IncludeInDetails t1) {
                            String s1 = item.getId();
                            String s2 = t1.getId();
                            return s1.compareTo(s2);
                        }
                    });


                    for(int i=0;i<excursionList.size();i++) {
                        tvIncludeTour.get(1).append("\n "+"\u25aa "+excursionList.get(i).getDetails());

                        if((excursionList.size()-1)==i) {
                            tvIncludeTour.get(1).append("\n "+"\u25aa"+" Transfer");
                        }
                    }
                }


                // The text can be empty only when included_in_tour is empty and neither service
                // list added a line; in that case the cover is hidden.
                if(!(tvIncludeTour.get(1).length()>0)){
                    rlCoverLayout.get(0).setVisibility(View.GONE);
                }

                // The loader row is hidden and the text shown in one step, once the lines are
                // built.
                llIncludeInTour.setVisibility(View.GONE);
                tvIncludeTour.get(1).setVisibility(View.VISIBLE);
            }

        }catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if (jsonObject.has("date_from")) {
                System.out.println("tourdetails_outputsource_____" + getDateInCustomFormat(jsonObject.getString("date_from")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        // Check-in and check-out shown on screen come from the intent extras, not from the reply;
        // the reply's date_from and date_to are only logged.
        tvCheckIn.setText(getDateInCustomFormat(datefrom));

        try {
            if (jsonObject.has("date_to")) {
                System.out.println("tourdetails_outputsource_____" + getDateInCustomFormat(jsonObject.getString("date_to")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        tvCheckOut.setText(getDateInCustomFormat(dateto));


        try {
            // These three stays blocks only log the first hotel's name, city and stars; the
            // accommodation cards are built further down.
            if(jsonObject.getJSONArray("stays").getJSONObject(0).getJSONObject("hotel").has("name")){
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONArray("stays").getJSONObject(0).getJSONObject("hotel")
                        .getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if(jsonObject.getJSONArray("stays").getJSONObject(0).getJSONObject("hotel").has("city")){
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONArray("stays").getJSONObject(0).getJSONObject("hotel")
                        .getString("city"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if(jsonObject.getJSONArray("stays").getJSONObject(0).getJSONObject("hotel").has("stars")){
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONArray("stays").getJSONObject(0).getJSONObject("hotel")
                        .getString("stars"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if(jsonObject.getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).has("full_name")){
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("arrival").getJSONArray("ports_home")
                        .getJSONObject(0).getString("full_name"));
                // Arrival slot 1 gets the first home port's full name, title-cased by capitalize.
                tvArrivingOrigin.get(1).setText(capitalize(jsonObject.getJSONObject("arrival").getJSONArray("ports_home")
                        .getJSONObject(0).getString("full_name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }


        try {
            if(jsonObject.getJSONObject("arrival").has("flight_n")) {
                // getString returns the text "null" for a JSON null, and flightSectionCheck treats
                // that text as having no flight number.
                tvArrivingOrigin.get(4).setText(jsonObject.getJSONObject("arrival").getString("flight_n"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if(jsonObject.getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(0).has("name")){
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("arrival").getJSONArray("ports_home")
                        .getJSONObject(0).getString("name"));
                // Arrival slot 0 is one of the two names whose absence makes flightSectionCheck
                // hide the whole flight block.
                tvArrivingOrigin.get(0).setText(jsonObject.getJSONObject("arrival").getJSONArray("ports_home")
                        .getJSONObject(0).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            // Every arrival port is stored as {id, code}, with code taken from the port's name;
            // then the home ports are stored the same way. Both go into portList, which Book Now
            // sends on. A failure in the first loop skips the second.
            for(int i=0; i< jsonObject.getJSONObject("arrival").getJSONArray("ports").length();i++) {
                JSONObject obj = new JSONObject();
                obj.put("id",jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(i).getString("id"));
                obj.put("code",jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(i).getString("name"));

                portList.put(obj);
                System.out.println("tourdetails_portdetailsamount_____" + portList.toString());

            }

            for(int i=0; i< jsonObject.getJSONObject("arrival").getJSONArray("ports_home").length();i++) {
                JSONObject obj2 = new JSONObject();
                obj2.put("id",jsonObject.getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(i).getString("id"));
                obj2.put("code",jsonObject.getJSONObject("arrival").getJSONArray("ports_home").getJSONObject(i).getString("name"));

                portList.put(obj2);
                System.out.println("tourdetails_portdetailsamount_____" + portList.toString());

            }

        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if(jsonObject.getJSONObject("arrival").has("time")){
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("arrival").getString("time"));
                System.out.println("timevalue_____"+ getDateFormatted(jsonObject.getJSONObject("arrival").getString("time")));
                // getDateFormatted cuts the last three characters, so a time such as "14:30:00"
                // shows as "14:30".
                tvArrivingOrigin.get(5).setText(getDateFormatted(jsonObject.getJSONObject("arrival").getString("time")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            // There is no has-check here: a missing arrival.ports or missing key throws, and slot
            // 3 stays empty.
            System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(0)
                    .getString("full_name"));
            tvArrivingOrigin.get(3).setText(capitalize(jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(0)
                    .getString("full_name")));
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(0)
                    .getString("name"));
            // Slot 2 is the other name flightSectionCheck looks at; when both it and slot 0 end up
            // empty, the flight block is hidden.
            tvArrivingOrigin.get(2).setText(jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(0)
                    .getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            // The leaving card reverses the arrival layout: slots 0 and 1 come from the departure
            // ports, and slots 2 and 3 from the departure home ports.
            if(jsonObject.getJSONObject("departure").getJSONArray("ports").getJSONObject(0).has("full_name")) {
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("departure").getJSONArray("ports")
                        .getJSONObject(0).getString("full_name"));
                tvLeavingOrigin.get(1).setText(capitalize(jsonObject.getJSONObject("departure").getJSONArray("ports").getJSONObject(0)
                        .getString("full_name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if(jsonObject.getJSONObject("departure").getJSONArray("ports_home").getJSONObject(0).has("full_name")) {
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("departure").getJSONArray("ports_home")
                        .getJSONObject(0).getString("full_name"));
                tvLeavingOrigin.get(3).setText(capitalize(jsonObject.getJSONObject("departure").getJSONArray("ports_home")
                        .getJSONObject(0).getString("full_name")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }


        try {
            if(jsonObject.getJSONObject("departure").has("flight_n")) {
                tvLeavingOrigin.get(4).setText(jsonObject.getJSONObject("departure").getString("flight_n"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if(jsonObject.getJSONObject("departure").getJSONArray("ports").getJSONObject(0).has("name")) {
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("departure").getJSONArray("ports")
                        .getJSONObject(0).getString("name"));
                tvLeavingOrigin.get(0).setText(jsonObject.getJSONObject("departure").getJSONArray("ports")
                        .getJSONObject(0).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            // The address shown on each card combines the hotel's city from the reply with the
            // destination country from the intent.
            JSONArray stays = jsonObject.getJSONArray("stays");
            TourDetailsAccommodation tourDetailsAccommodation = null;


            // A stay missing its hotel or hotel_room is left out; one whose hotel has no image
            // under hotel_informations keeps its card, with the spinner in the image's place.
            for(int i=0;i<stays.length();i++) {
                try {
                    tourDetailsAccommodation = new TourDetailsAccommodation();

                    tourDetailsAccommodation.setId(stays.getJSONObject(i).getJSONObject("hotel").getString("id"));
                    tourDetailsAccommodation.setName(capitalize(stays.getJSONObject(i).getJSONObject("hotel").getString("name")));
                    tourDetailsAccommodation.setCity(stays.getJSONObject(i).getJSONObject("hotel").getString("city"));
                    // Each stay's address is its hotel's city plus the destination country from
                    // the intent, both run through capitalize.
                    tourDetailsAccommodation.setAddress(capitalize(stays.getJSONObject(i).getJSONObject("hotel").getString("city"))+", "+
                            capitalize(hotelcountry));
                    tourDetailsAccommodation.setType(capitalize(stays.getJSONObject(i).getJSONObject("hotel_room").getString("name")));
                    try {
                        tourDetailsAccommodation.setImage(jsonObject.getJSONObject("hotel_informations").getJSONObject(stays.getJSONObject(i)
                                .getJSONObject("hotel").getString("id")).getJSONArray("images").getJSONObject(0).getString("url"));
                    } catch (JSONException e) {
                        System.out.println("accommodationexception___"+e.toString());
                    }

                    accommodationList.add(tourDetailsAccommodation);
                } catch (JSONException e) {
                    System.out.println("accommodationexception___"+e.toString());
                }
            }

            // Called even when no stay could be read; in that case renderAccommodationView writes
            // "none" values into extraJsonData and hides its loader.
            renderAccommodationView(accommodationList);

        } catch (JSONException e) {
            System.out.println("accommodationexception___"+e.toString());
        }

        try {
            // A reply without arrival.ports leaves the transfer section as the layout has it. Any
            // JSONException in this block, for example a missing transfer object on either
            // journey, hides it.
            if (jsonObject.getJSONObject("arrival").has("ports")) {

                for (int i = 0; i < jsonObject.getJSONObject("arrival").getJSONArray("ports").length(); i++) {
                    AirportTransferPort airportTransferPort = new AirportTransferPort();

                    airportTransferPort.setId(jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(i).getString("id"));
                    airportTransferPort.setName(jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(i).getString("name"));
                    airportTransferPort.setFullname(jsonObject.getJSONObject("arrival").getJSONArray("ports").getJSONObject(i).getString("full_name"));

                    tourPortPassList.add(airportTransferPort);
                }

                AirportTransferHotel airportTransferHotel = new AirportTransferHotel();
                // One transfer object is read from each journey and added to its list.
                // renderAirportTransfer applies these to every port card.
                airportTransferHotel.setTypeid(jsonObject.getJSONObject("arrival").getJSONObject("transfer").getString("type_id"));
                airportTransferHotel.setCargroup(jsonObject.getJSONObject("arrival").getJSONObject("transfer").getString("car_group"));
                airportTransferHotel.setDestination(jsonObject.getJSONObject("arrival").getJSONObject("transfer").getString("destination"));

                tourTransferArrivalList.add(airportTransferHotel);

                AirportTransferHotel airportTransferHotel1 = new AirportTransferHotel();
                airportTransferHotel1.setTypeid(jsonObject.getJSONObject("departure").getJSONObject("transfer").getString("type_id"));
                airportTransferHotel1.setCargroup(jsonObject.getJSONObject("departure").getJSONObject("transfer").getString("car_group"));
                airportTransferHotel1.setDestination(jsonObject.getJSONObject("departure").getJSONObject("transfer").getString("destination"));

                tourTransferDepartureList.add(airportTransferHotel1);

                System.out.println("codereachedhere"+String.valueOf(tourPortPassList.size()));
                // Transfer cards are built only when at least one arrival port was read.
                if(tourPortPassList.size()>0) {
                    renderAirportTransfer(tourPortPassList, tourTransferArrivalList, tourTransferDepartureList);
                }else {
                    clAirportTransfers.setVisibility(View.GONE);
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_test______________" + e.toString());
            clAirportTransfers.setVisibility(View.GONE);
        }
        // Airport Transfer Ends


        try {
            // Leaving slot 2 gets the departure home port's name.
            if(jsonObject.getJSONObject("departure").getJSONArray("ports_home").getJSONObject(0).has("name")) {
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("departure").getJSONArray("ports_home")
                        .getJSONObject(0).getString("name"));
                tvLeavingOrigin.get(2).setText(jsonObject.getJSONObject("departure").getJSONArray("ports_home")
                        .getJSONObject(0).getString("name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }

        try {
            if(jsonObject.getJSONObject("departure").has("time")){
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("departure").getString("time"));
                System.out.println("timevalue_____"+ getDateFormatted(jsonObject.getJSONObject("departure").getString("time")));
                // The leaving time is shortened the same way as the arrival time.
                tvLeavingOrigin.get(5).setText(getDateFormatted(jsonObject.getJSONObject("departure").getString("time")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }


        try {
            if (jsonObject.has("day_programs")) {
                System.out.println("tourdetails_outputsource_____" + jsonObject.getJSONObject("day_programs"));

            }

            // Day keys are read in keys() order, turned into timeline entries and rendered. A
            // day_programs value that is not an object throws, and the plan is not built;
            // tourPlanCheck then hides the card.
            if (jsonObject.has("day_programs")) {
                ArrayList<String> lineList = getTimeLineNumber(jsonObject.getJSONObject("day_programs"));

                System.out.println("lineSpecificLogs____________________________" +
                        String.valueOf(lineList.size()));

                ArrayList<TourPlanTimeline> tourPlanList = timeLineJSONParser(jsonObject.getJSONObject("day_programs"), lineList);
                timeLineGenerator(tourPlanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("JSONExceptiontriggered_______________" + e.toString());
        }


    }
    /**
     * Filled only by jsonDataParser and serialized for BookingDetails.
     */
    JSONArray portList = new JSONArray();
    /**
     * Set from the "package_id" extra and sent as "packageid" on Book Now; stays empty when the
     * intent had no extras.
     */
    String tourPackageId = "";
    /**
     * Written by renderAccommodationView with "destination" and "hotelname" and sent as
     * "extrapacket" on Book Now.
     */
    JSONObject extraJsonData = new JSONObject();
    /** The plan card's and the flight section's checks, set in onCreate. */
    Runnable tourPlanCheck, flightSectionCheck;
    JSONObject hotelArray = new JSONObject();

    /**
     * Reads the asset tourDetails.json into a buffer sized by available() and decodes it as UTF-8;
     * returns null if opening or reading throws IOException.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("tourDetails.json");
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
     * Builds one timeline entry per day key. The English description is used when non-empty,
     * otherwise the Russian one; a day with neither is left out. The title is always "none" and
     * the day is the key itself. Entries are appended to the tourPlanList field, and that same
     * list is returned.
     */
    public ArrayList<TourPlanTimeline> timeLineJSONParser(JSONObject jsonObject, ArrayList<String> dayList) {


        // A day whose description, en or content keys are missing throws. The catch hides the plan
        // card but the loop still goes on to the later days.
        for (int i = 0; i < dayList.size(); i++) {
            TourPlanTimeline tourPlanTimeline = null;
            try {
                System.out.println("lineSpecificLogs____________________________" + jsonObject.getJSONObject(dayList.get(i)).getJSONObject("description").getJSONObject("en").getString("content"));
                if (!jsonObject.getJSONObject(dayList.get(i)).getJSONObject("description").getJSONObject("en").getString("content").equals("")) {
                    tourPlanTimeline = new TourPlanTimeline(dayList.get(i), "none", jsonObject.getJSONObject(dayList.get(i)).getJSONObject("description").getJSONObject("en").getString("content"));
                    System.out.println("-----valueamount____value en not empty");

                } else if (!jsonObject.getJSONObject(dayList.get(i)).getJSONObject("description").getJSONObject("ru").getString("content").equals("")) {
                    tourPlanTimeline = new TourPlanTimeline(dayList.get(i), "none", jsonObject.getJSONObject(dayList.get(i)).getJSONObject("description").getJSONObject("ru").getString("content"));
                    System.out.println("-----valueamount----value ru not empty");
                }
                // Neither language having text leaves the entry null, and the day is skipped
                // without hiding the card.
                if (tourPlanTimeline == null) continue;
                System.out.println("lineSpecificLogs____________________________"+tourPlanTimeline.getTitle()+"___"+
                        tourPlanTimeline.getDay()+"___"+tourPlanTimeline.getDescription());

                tourPlanList.add(tourPlanTimeline);
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("lineSpecificLogs____________________________" + e.toString());
                cvTourDetails.get(6).setVisibility(View.GONE);
            }

        }

        return tourPlanList;
    }



    /**
     * Parses a yyyy-MM-dd string and reformats it as a two-digit day and a short month name in the
     * default locale. On a ParseException, the preset fallback text in newDate is returned
     * unchanged.
     */
    public String getDateInCustomFormat(String oldstringDate){
        String newDate="12 Sep";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try{
            Date oDate = dateFormat.parse(oldstringDate);
            newDate = new SimpleDateFormat("dd MMM").format(oDate);
        }catch (ParseException e){
            e.printStackTrace();

        }
        return newDate;
    }
    @SuppressLint("DefaultLocale")
    public String addThousandSeperator(String digits) {
        String formattedDigits=null;
        try {
            formattedDigits = String.format("%,d", Long.parseLong(digits));
        } catch (NumberFormatException e) {
        }
        return formattedDigits;
    }

    /**
     * Returns only the first key the iterator yields; on an empty iterator next() throws
     * NoSuchElementException.
     */
    public String getObjectKey(Iterator<String> keysItr) {
        return keysItr.next();
    }

    /**
     * Collects every key of the object in the order keys() returns them; an empty object gives an
     * empty list.
     */
    public ArrayList<String> getTimeLineNumber(JSONObject jObject) {
        ArrayList<String> dayList = new ArrayList<>();
        Iterator<String> keysItr = jObject.keys();
        while (keysItr.hasNext()) {
            dayList.add(keysItr.next());
        }
        return dayList;
    }

    /**
     * Drops the last three characters, e.g. a time of "14:30:00" becomes "14:30". Each
     * deleteCharAt index is one less than the previous one and the builder shrinks by one each
     * time, so every call removes the current last character. Input shorter than three characters
     * is returned as it is.
     */
    public String getDateFormatted(String oldDate) {
        if (oldDate.length() < 3) return oldDate;
        StringBuilder builder = new StringBuilder(oldDate);
        builder.deleteCharAt(oldDate.length() - 1);
        builder.deleteCharAt(oldDate.length() - 2);
        builder.deleteCharAt(oldDate.length() - 3);
        return builder.toString();
    }

    /**
     * Each run of ASCII letters becomes a capital followed by lower case, e.g. "NEW york" gives
     * "New York" and "o'neil" gives "O'Neil". Digits and punctuation are left as they are, and
     * letters outside a–z, such as Cyrillic, are not matched and pass unchanged.
     */
    private String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        // appendTail adds the text after the last match, so trailing non-letters are kept.
        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * Overriding finish means every exit through finish, including the toolbar's up arrow, plays
     * the reverse slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        onLeaveThisActivity();
    }
    protected void onStartNewActivity(){
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    protected void onLeaveThisActivity(){
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Returns true when every element equals the first one; a single-element list is always true.
     * get(0) throws on an empty list, which is why timeLineGenerator checks isEmpty first.
     */
    public boolean isAllSame(ArrayList<String> list) {
        String temp = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            if (!list.get(i).equals(temp))
                return false;
        }
        return true;
    }

    ApiKey apiKey = new ApiKey();

    /**
     * Used only to start the subscription; the RxJava callbacks, not onPostExecute, deliver the
     * reply.
     */
    private class GetTourDetails extends AsyncTask<Void, Integer, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {

            // ApiHelper builds the CountryService client, and getTourInfo is called with the
            // parameters filled in onCreate.
            Disposable disposable = RxJava2ApiCallHelper.call(ApiHelper.getInstance(TourDetails.this).getService(CountryService.class)
                    .getTourInfo(tourDetailsParameter), new RxJava2ApiCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    Log.d(TAG, "onSuccess() called with: jsonArraySearch = [" + jsonObject + "]");
                    // If converting the Gson object fails, the parser gets an empty JSONObject;
                    // every has-check is then false and most fields stay empty.
                    JSONObject jsonObjectSearch = new JSONObject();
                    try {
                        jsonObjectSearch = new JSONObject(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The checks run after parsing because both inspect view state that
                    // jsonDataParser leaves behind: the progress row's visibility and the journey
                    // texts.
                    jsonDataParser(jsonObjectSearch);
                    tourPlanCheck.run();
                    flightSectionCheck.run();
                }
                @Override
                public void onFailed(Throwable throwable) {
                    Log.d(TAG, "onFailed() search called with: throwable = [" + throwable + "]");
                    // On failure nothing is parsed, so the checks see the initial views: the plan
                    // card is hidden while the progress row is visible, and the flight block is
                    // hidden because its port names are empty.
                    tourPlanCheck.run();
                    flightSectionCheck.run();

                }
            });
            // Registering the subscription lets onDestroy dispose it, so a late reply does not
            // reach the unbound views.
            mTourDetailsCompositeDisposable.add(disposable);

            // The returned object is only a placeholder return value; nothing reads it.
            return new JSONObject();


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        protected void onPostExecute(Long aLong) {
        }
    }
    /**
     * For each arrival port, one arrival card and one departure card are added in turn. Both cards
     * use the port's names, while the transfer type and destination come from index 0 of the two
     * transfer lists for every card.
     */
    public void renderAirportTransfer(ArrayList<AirportTransferPort> portPassList,
                                      ArrayList<AirportTransferHotel> arrivalList, ArrayList<AirportTransferHotel> leavingList){
        llAirportTransfers.setVisibility(View.VISIBLE);
        for (int i = 0; i < portPassList.size(); i++) {
            View airportArrTransfer = getLayoutInflater().inflate(R.layout.arrival_transfer_layout, llAirportTransfersMainContainer, false);
            View airportDepTransfer = getLayoutInflater().inflate(R.layout.departure_transfer_layout, llAirportTransfersMainContainer, false);
            // Both cards for the same port get the same id, i, so ids inside the container repeat
            // in pairs.
            airportArrTransfer.setId(i);
            airportDepTransfer.setId(i);

            TextView originPortFullName = airportArrTransfer.findViewById(R.id.tvArrivalTransferOriginPlace);
            TextView originPortShortName = airportArrTransfer.findViewById(R.id.tvArrivalTransferOriginPlaceShort);
            TextView arrivalDestinationTitle = airportArrTransfer.findViewById(R.id.tvArrivalTransferDestinationLabel);
            TextView arrivalDestinationName = airportArrTransfer.findViewById(R.id.tvArrivalTransferDestinationPlace);

            // Any empty field hides its view instead of showing blank text; non-empty text is
            // title-cased by capitalize, except the type label.
            if(portPassList.get(i).getFullname().length()<=0){
                originPortFullName.setVisibility(View.GONE);
                System.out.println("codereachstatus_____0");
            }
            else{
                originPortFullName.setText(capitalize(portPassList.get(i).getFullname()));
                System.out.println("codereachstatus_____1");
            }
            if(portPassList.get(i).getName().length()<=0){
                originPortShortName.setVisibility(View.GONE);
            }
            else{
                originPortShortName.setText(capitalize(portPassList.get(i).getName()));
            }
            if(arrivalList.get(0).getTypeid().length()<=0){
                arrivalDestinationTitle.setVisibility(View.GONE);
            }
            else{
                // The transfer type id is shown as is with " transfer" appended.
                arrivalDestinationTitle.setText(arrivalList.get(0).getTypeid()+" transfer");
            }
            if(arrivalList.get(0).getDestination().length()<=0){
                arrivalDestinationName.setVisibility(View.GONE);
            }
            else{
                arrivalDestinationName.setText(capitalize(arrivalList.get(0).getDestination()));
            }

            llAirportTransfersMainContainer.addView(airportArrTransfer);

            TextView departureOriginName = airportDepTransfer.findViewById(R.id.tvDepartureTransferOriginPlace);
            TextView departureDestinationTitle = airportDepTransfer.findViewById(R.id.tvDepartureTransferDestinationLabel);
            TextView departureDestinationName = airportDepTransfer.findViewById(R.id.tvDepartureTransferDestinationPlace);
            TextView departureDestinationName2 = airportDepTransfer.findViewById(R.id.tvDepartureTransferDestinationPlaceShort);

            if(leavingList.get(0).getTypeid().length()<=0){
                departureDestinationTitle.setVisibility(View.GONE);
            }
            else{
                departureDestinationTitle.setText(leavingList.get(0).getTypeid()+" transfer");
            }

            // On the departure card, the transfer destination fills the origin slot and the port
            // fills the destination slots, the reverse of the arrival card.
            if(leavingList.get(0).getDestination().length()<=0){
                departureOriginName.setVisibility(View.GONE);
            }
            else{
                departureOriginName.setText(capitalize(leavingList.get(0).getDestination()));
                System.out.println("hotelcountis____1");
            }

            if(portPassList.get(i).getFullname().length()<=0){
                departureDestinationName.setVisibility(View.GONE);
            }
            else{
                departureDestinationName.setText(capitalize(portPassList.get(i).getFullname()));
            }

            if(portPassList.get(i).getName().length()<=0){
                departureDestinationName2.setVisibility(View.GONE);
            }
            else{
                departureDestinationName2.setText(capitalize(portPassList.get(i).getName()));
            }

            llAirportTransfersMainContainer.addView(airportDepTransfer);
        }
        // llAirportTransfers is shown at the start of this method and hidden again here, once the
        // container holding the cards is shown.
        llAirportTransfersMainContainer.setVisibility(View.VISIBLE);
        llAirportTransfers.setVisibility(View.GONE);
    }
    /**
     * Writes the booking extras for the stays and then adds one card per stay to the accommodation
     * container. Extras go first so Book Now has them even when the list is empty.
     */
    public void renderAccommodationView(ArrayList<TourDetailsAccommodation> accommodationList){

        // A single spinner drawable is shared as placeholder and error image by every card in this
        // call.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        try {
            // With no stays, both entries are the string "none"; otherwise destination is the
            // first stay's address and hotelname an array of {name, type}, one per stay.
            if(accommodationList.size()<=0){
                extraJsonData.put("destination","none");
                extraJsonData.put("hotelname","none");
            }
            else{
                extraJsonData.put("destination",accommodationList.get(0).getAddress());
                JSONArray jsonArray = new JSONArray();
                for(int v=0;v<accommodationList.size();v++){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name",accommodationList.get(v).getName());
                    jsonObject.put("type",accommodationList.get(v).getType());
                    jsonArray.put(jsonObject);
                }
                extraJsonData.put("hotelname",jsonArray);
                System.out.println("hotelnamesize "+String.valueOf(jsonArray.length()));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        for(int r=0;r<accommodationList.size();r++) {
            View accommodation = getLayoutInflater().inflate(R.layout.hotel_accommodation_layout, llAccommodationContainer, false);
            ImageView hotelImage = accommodation.findViewById(R.id.ivHotelImage);
            // A stay without an image URL was left with none set by jsonDataParser; its card keeps
            // the spinner, used here as the error image.
            Glide.with(this).load(accommodationList.get(r).getImage()).apply(new RequestOptions().placeholder(circularProgressDrawable)
                    .error(circularProgressDrawable)).into(hotelImage);

            TextView hotelName = accommodation.findViewById(R.id.tvAccommodationHotelName);
            hotelName.setText(accommodationList.get(r).getName());

            TextView hotelAddress = accommodation.findViewById(R.id.tvAccommodationHotelAddress);
            hotelAddress.setText(accommodationList.get(r).getAddress());

            TextView hotelRoomType = accommodation.findViewById(R.id.tvRoomType);
            hotelRoomType.setText(accommodationList.get(r).getType());

            View divider = accommodation.findViewById(R.id.divider);

            // The divider is hidden only on the last card, so dividers show between cards but not
            // after the final one.
            if(r==(accommodationList.size()-1)){
                divider.setVisibility(View.GONE);
            }
            llAccommodationContainer.addView(accommodation);
        }


        // The loader row is swapped for the container even when no cards were added.
        llAccommodationLoader.setVisibility(View.GONE);
        llAccommodationContainer.setVisibility(View.VISIBLE);
    }


}
