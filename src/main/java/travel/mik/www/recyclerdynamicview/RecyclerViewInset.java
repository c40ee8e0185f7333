/*
 * Activity that edits a list of rooms, each a ParentModel shown by RecyclerInsetAdapter with a
 * slide-left animation. The rooms are kept in a RecyclerViewInsetViewModel, so they survive
 * recreation. The add control appends a room with a random id, two adults, no children and the
 * next room number. A progress overlay is shown while a room is added and hidden after 1.5 s.
 * Submit parses the view model's list text as JSON and shows it indented.
 */
package travel.mik.www.recyclerdynamicview;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;

import travel.mik.www.R;
import travel.mik.www.recyclerdynamicview.recycleradapter.RecyclerInsetAdapter;
import travel.mik.www.recyclerdynamicview.recycleranimation.SlideLeftAnimation;
import travel.mik.www.recyclerdynamicview.recyclermodel.ParentModel;
import travel.mik.www.recyclerdynamicview.recyclerviewmodel.RecyclerViewInsetViewModel;

public class RecyclerViewInset extends AppCompatActivity {

    Unbinder unbinder;
    ArrayList<ParentModel> parentList;
    @BindView(R.id.rv_demo)
    RecyclerView rv_demo;
    @BindView(R.id.rl_addroom)
    RelativeLayout rl_addroom;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.tv_output)
    TextView tv_output;

    @BindView(R.id.rl_progress)
    RelativeLayout rl_progress;

    /**
     * An add tap within this many milliseconds of the last accepted one is ignored.
     */
    private static final long CLICK_TIME_INTERVAL = 500;
    /**
     * Starts at creation time, so a tap in the first 500 ms after the screen opens is also
     * ignored.
     */
    private long mLastClickTime = System.currentTimeMillis();

    RecyclerViewInsetViewModel recyclerViewInsetViewModel;
    /**
     * Posts the progress overlay's hides; onDestroy drops those still pending.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view_inset);
        unbinder = ButterKnife.bind(this);
        recyclerViewInsetViewModel = ViewModelProviders.of(this).get(RecyclerViewInsetViewModel.class);

        // Hides the progress overlay 1500 ms after creation.
        handler.postDelayed(() -> {

            rl_progress.setVisibility(View.GONE);

        }, 1500);


        // A screen recreated with its view model (e.g. on rotation) shows the rooms it kept.
        // Otherwise the first room has no id set, two adults, no children and room number 1; the
        // same object goes into both the adapter list and the view model.
        parentList = recyclerViewInsetViewModel.getParentNodes();
        if (parentList.isEmpty()) {
            ParentModel parentModel = new ParentModel();
            parentModel.setAdultCount(2);
            parentModel.setRoomCount(1);
            parentModel.setChildList(new ArrayList<>());
            parentModel.setChildCount(0);
            parentList.add(parentModel);

            recyclerViewInsetViewModel.addParentNode(parentModel);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_demo.setLayoutManager(mLayoutManager);

        // The adapter holds the same list object the add handler appends to, which is why the
        // later insert notice matches its data.
        RecyclerInsetAdapter Adapter = new RecyclerInsetAdapter(parentList, this);
        rv_demo.setAdapter(Adapter);

        rv_demo.setItemAnimator(new SlideLeftAnimation());
        rl_addroom.setOnClickListener(view -> {


            // Shown before the interval check below, so it appears on every tap, including ignored
            // ones.
            rl_progress.setVisibility(View.VISIBLE);


            long currentClickTime = System.currentTimeMillis();
            long elapsedTime = currentClickTime - mLastClickTime;

            // For example, a tap 300 ms after the last accepted one returns here. A tap 500 ms or
            // more later goes on and becomes the new reference time.
            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return;
            }
            mLastClickTime = currentClickTime;
            ParentModel parentModel = new ParentModel();
            // The id is a random value from 0 to 1999, so two rooms can get the same one.
            parentModel.setId(generateDummySSNNumber());
            parentModel.setAdultCount(2);
            // The room number is one past the current count: with three rooms, the new one is room
            // 4.
            parentModel.setRoomCount(parentList.size() + 1);
            parentModel.setChildList(new ArrayList<>());
            parentModel.setChildCount(0);
            parentList.add(parentModel);
            recyclerViewInsetViewModel.addParentNode(parentModel);

            // Only the new last position is announced, so the item animator slides in that row
            // alone.
            Adapter.notifyItemInserted(parentList.size() - 1);
            rv_demo.smoothScrollToPosition(parentList.size());
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    rl_progress.setVisibility(View.GONE);

                }
            }, 1500);


        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // getParentlList can throw the checked JSONException caught below, which is
                    // only printed. Its text must also be valid JSON for the parse that follows.
                    System.out.println("printtheresultarray" + recyclerViewInsetViewModel.getParentlList().toString());

                    Gson gson = new GsonBuilder().setPrettyPrinting().create();

                    JsonParser jp = new JsonParser();
                    JsonElement je = jp.parse(recyclerViewInsetViewModel.getParentlList().toString());
                    // Re-serialising the parsed tree with pretty printing gives indented JSON for
                    // the output view.
                    String prettyJsonString = gson.toJson(je);
                    tv_output.setText(prettyJsonString);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; a second unbind throws because the binding clears its target.
        // The overlay's pending hides go first, as they use those views.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns a value from 0 to 1999, drawn from a new Random on each call, and prints it.
     */
    public static int generateDummySSNNumber() {
        Random r = new Random();

        int lowerLimit = 0;
        int upperLimit = 1;
        r.nextInt(upperLimit - lowerLimit);

        int randomNo = r.nextInt(2000);
        System.out.println("Random Number between given range is " + randomNo);
        return randomNo;
    }
}
