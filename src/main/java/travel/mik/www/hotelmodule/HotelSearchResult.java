/*
 * Hotel search result screen. onCreate fills a list with ten fixed HotelSearchResult records and
 * shows them in a vertical RecyclerView through the inner HotelSearchResultAdapter. It also
 * installs the toolbar as action bar and wires the sort button to a custom dialog. Back, the up
 * arrow and finish() all end in finish(), which replaces the exit transition with the animations
 * from onLeaveThisActivity. The adapter reads the same list object the activity fills, so rows
 * follow that list's contents and size.
 */
package travel.mik.www.hotelmodule;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import travel.mik.www.R;

public class HotelSearchResult extends AppCompatActivity implements HotelSearchResultFilter.OnFragmentInteractionListener {
    RecyclerView rvHotelSearchResult;
    /**
     * Model records are named by full package because this activity has the same simple name,
     * HotelSearchResult.
     */
    ArrayList<travel.mik.www.repository.model.HotelSearchResult> hotelSearchResultsArray = new ArrayList<>();
    Toolbar toolbar;
    AppBarLayout appBar;
    ConstraintLayout cl_filterButton, cl_sortButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_search_result);
        onStartNewActivity();
        toolbar = findViewById(R.id.toolbar2);
        appBar = findViewById(R.id.appbar);
        rvHotelSearchResult = findViewById(R.id.rv_HotelSearchResult);
        // i runs 0 to 9. Even i (0, 2, 4, 6, 8) add the first record and odd i add the second, so
        // the list holds ten rows alternating the two, starting with the first.
        for (int i = 0; i < 10; i++) {
            if (i % 2 == 0) {
                travel.mik.www.repository.model.HotelSearchResult hotelSearchResult = new travel.mik.www.repository.model.HotelSearchResult("5", "42", "BB", "Minsk", "https://mobileimg.priceline.com/htlimg/50037/50037103/thumbnail-300-square.jpg", "TREATMENT IN DUBAI", "Health care", "12.10", "19.10", "7 nights", "$ 1,900","2","3 room types","Dubai","Merian","test","4","USD");
                hotelSearchResultsArray.add(hotelSearchResult);
            } else {
                travel.mik.www.repository.model.HotelSearchResult hotelSearchResult = new travel.mik.www.repository.model.HotelSearchResult("8", "52", "BB", "Minsk", "", "EXPLORE DUBAI", "Leisure", "14.10", "21.10", "7 nights", "$ 1,600","4","2 room types","Dubai","Merian","test","9","RUB");
                hotelSearchResultsArray.add(hotelSearchResult);
            }
        }
        // The adapter gets this list by reference. The list is filled before this point, so the
        // first layout already shows all ten rows.
        HotelSearchResultAdapter adapter = new HotelSearchResultAdapter(hotelSearchResultsArray);
        rvHotelSearchResult.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // A layout manager must be set before RecyclerView can lay out any rows.
        rvHotelSearchResult.setLayoutManager(linearLayoutManager);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
        cl_filterButton = findViewById(R.id.clFilterButton);
        cl_sortButton = findViewById(R.id.clSortButton);
        // Must precede getSupportActionBar(), which returns this toolbar only after it is set as
        // action bar.
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cl_filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        cl_sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sort button opens the dialog built in showFilterDialog.
                showFilterDialog(v);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Routes back through finish() so the exit transition set in onLeaveThisActivity also
        // applies to the back key.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate; any other item goes to the
        // default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition takes effect for the exit only when called right after
        // finish(), hence this order.
        onLeaveThisActivity();
    }

    protected void onStartNewActivity() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void onLeaveThisActivity() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Builds an AlertDialog around the custom filter layout, wires its close button to dismiss it,
     * and shows it. Any exception on the way is printed and swallowed, so the screen stays up
     * while the dialog may not appear.
     */
    public void showFilterDialog(View view) {
        try {
            final Dialog dialog = new AlertDialog.Builder(this).create();
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent because the dialog provides its own window, so layout_
            // attributes on the layout's root are not applied.
            View dialogLayout = inflater.inflate(R.layout.dialog_box_custom_filter, null);
            ((AlertDialog) dialog).setView(dialogLayout);
            ImageButton btnCloseDialog = dialogLayout.findViewById(R.id.imageButton8);
            btnCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            ImageButton imageButtonMinus = dialogLayout.findViewById(R.id.imageButton6);
            imageButtonMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            dialog.show();
            // Runs after show(); the transparent window background leaves only the inflated
            // layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Non-static inner class, so onBindViewHolder can call the activity's getApplicationContext().
     * Row count and content come straight from the list passed in.
     */
    public class HotelSearchResultAdapter extends RecyclerView.Adapter<HotelSearchResultAdapter.MyViewHolder> {
        private ArrayList<travel.mik.www.repository.model.HotelSearchResult> resultArrayList;

        public HotelSearchResultAdapter(ArrayList<travel.mik.www.repository.model.HotelSearchResult> resultArrayList) {
            this.resultArrayList = resultArrayList;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.mainTitle.setText(resultArrayList.get(position).getMainTitle());
            holder.mainCategory.setText(resultArrayList.get(position).getMainCategory());
            holder.toDate.setText(resultArrayList.get(position).getDateTo());
            holder.fromDate.setText(resultArrayList.get(position).getDateFrom());
            holder.numberOfNight.setText(resultArrayList.get(position).getTotalNight());
            holder.totalAmount.setText(resultArrayList.get(position).getTotalAmount());
            holder.numberOfRooms.setText(resultArrayList.get(position).getNumberOfRooms());

            // A new spinning drawable is made on each bind and used both while the image loads and
            // on failure, so a failed load keeps showing the spinner.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getApplicationContext());
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();

            // Uses the application context, so Glide does not tie the request to this activity's
            // lifecycle.
            Glide.with(getApplicationContext()).load(resultArrayList.get(position).getCoverImage())
                    .apply(new RequestOptions().placeholder(circularProgressDrawable).error(circularProgressDrawable))
                    .into(holder.mainImage);
        }

        @Override
        public int getItemCount() {
            // Gives ten rows for the list built in onCreate.
            return resultArrayList.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // parent is passed for its layout params, but attachToRoot is false because
            // RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_hotel_search_result, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Looks up the row's views once, so onBindViewHolder can set text without searching the
         * row again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView mainTitle, mainCategory, fromDate, toDate, numberOfNight, totalAmount, numberOfRooms;
            public ImageView mainImage;

            public MyViewHolder(View view) {
                super(view);
                mainTitle = view.findViewById(R.id.tvMainTitle);
                mainCategory = view.findViewById(R.id.tvMainCategory);
                fromDate = view.findViewById(R.id.tvFromDate);
                toDate = view.findViewById(R.id.tvToDate);
                numberOfNight = view.findViewById(R.id.tvNumberOfNight);
                totalAmount = view.findViewById(R.id.tvTotalAmount);
                numberOfRooms = view.findViewById(R.id.tvNumberOfRooms);
                mainImage =  view.findViewById(R.id.ivMainImage);
            }
        }
    }

}
