/*
 * Lets the user build a list of rooms, each with an adult count, a child count and one row per
 * child for date of birth and extra bed. Two parallel lists back the screen: demo_list holds one
 * placeholder string per room and sets the row count, while demoModelList holds the matching
 * RecyclerDemoModel. Adding and removing touch both lists at the same index, so they stay aligned.
 * The add button appends a room and DemoAdapter binds each room card, whose spinner listeners
 * write selections back into the model. Choosing a child count installs a DemoChildAdapter with
 * that many rows. The add button and the close icons share one 300 ms click throttle.
 */
package travel.mik.www;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

import travel.mik.www.adapter.CountAdapter;
import travel.mik.www.rawdata.DummyAdultCount;
import travel.mik.www.rawdata.DummyData;
import travel.mik.www.utils.CustomSwitch;

public class RecyclerViewDemo extends AppCompatActivity {
    RecyclerView rv_demo;
    Button bt_add_room;
    List<RecyclerDemoModel> demoModelList = new ArrayList<>();
    /**
     * Minimum gap in milliseconds between accepted add or close taps.
     */
    private static final long CLICK_TIME_INTERVAL = 300;
    /**
     * Shared by the add button and every close icon, so a close tap within 300 ms of an add is
     * ignored too. It starts at construction time, so taps in the first 300 ms are dropped.
     */
    private long mLastClickTime = System.currentTimeMillis();

    ArrayList<String> demo_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view_demo);

        bt_add_room = findViewById(R.id.bt_add_room);
        rv_demo = findViewById(R.id.rv_demo);
        demo_list = new ArrayList<>();


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_demo.setLayoutManager(layoutManager);
        // The adapter gets the same demo_list object, so appending to it in the click handler
        // grows the adapter's count.
        DemoAdapter demoAdapter = new DemoAdapter(demo_list, this);
        rv_demo.setAdapter(demoAdapter);

        LayoutAnimationController animationController = AnimationUtils
                .loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
        rv_demo.setLayoutAnimation(animationController);

        bt_add_room.setOnClickListener(view -> {
            long currentClickTime = System.currentTimeMillis();
            // Example: the last accepted tap at 1000 ms and this one at 1200 ms give 200, which is
            // below 300, so the tap is ignored.
            long elapsedTime = currentClickTime - mLastClickTime;

            // disable very fast clicking
            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return;
            }
            mLastClickTime = currentClickTime;

            demo_list.add("Unknown");

            RecyclerView.RecycledViewPool recycledViewPool = rv_demo.getRecycledViewPool();
            // Drops cached holders, so the rows laid out next get holders built by
            // onCreateViewHolder rather than reused ones.
            recycledViewPool.clear();


            // The model is appended after the notify; this still works because binding runs on the
            // next layout pass, after this handler has returned.
            demoAdapter.notifyItemInserted(demo_list.size() - 1);
            RecyclerDemoModel demoModel = new RecyclerDemoModel();
            // A new room starts at two adults, with the incrementer at 1 and both flags false, so
            // the first adult spinner callback is ignored.
            demoModel.setAdult("2");
            demoModel.setAdultIncrementer(1);
            demoModel.setAdultCountChange(false);
            demoModel.setListStatus(false);
            demoModel.setChildList(new ArrayList<>());
            demoModelList.add(demoModel);
        });
    }

    /**
     * Binds one room card per entry of holderList; room state lives in the enclosing demoModelList
     * and is reached by adapter position.
     */
    public class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.DemoViewHolder> {
        ArrayList holderList;
        Context context;
        /**
         * Position of the most recently bound holder.
         */
        Integer _reference;


        /**
         * Each holder owns its own pair of CountAdapters, one for adults and one for children, and
         * a tap anywhere on either card opens its spinner.
         */
        class DemoViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_close;
            Spinner sp_Adult, sp_Children;
            RecyclerView rv_child;
            TextView tv_title;
            CountAdapter countAdapter, adultCount;
            CardView cvAdult, cvChildren;

            DemoViewHolder(@NonNull View view) {
                super(view);
                adultCount = new CountAdapter(getApplicationContext(), new DummyAdultCount().getAdultCount());
                countAdapter = new CountAdapter(getApplicationContext(), new DummyData().getDummyData());
                iv_close = view.findViewById(R.id.iv_close);
                sp_Adult = view.findViewById(R.id.sp_Adult);
                sp_Children = view.findViewById(R.id.sp_Children);
                rv_child = view.findViewById(R.id.rv_child);
                tv_title = view.findViewById(R.id.tv_title);
                cvAdult = view.findViewById(R.id.cvAdult);
                cvChildren = view.findViewById(R.id.cvChildren);

                sp_Adult.setAdapter(adultCount);
                sp_Children.setAdapter(countAdapter);
                cvAdult.setOnClickListener(view1 -> sp_Adult.performClick());
                cvChildren.setOnClickListener(view1 -> sp_Children.performClick());

            }

        }


        DemoAdapter(ArrayList arrayList, Context context) {
            this.holderList = arrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public DemoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_add_room, parent, false);


            return new DemoViewHolder(itemView);
        }

        /**
         * Required by the abstract base; RecyclerView binds through the payload overload below,
         * which does all the work.
         */
        @Override
        public void onBindViewHolder(@NonNull DemoViewHolder holder, int position) {

        }

        @Override
        public void onBindViewHolder(@NonNull DemoViewHolder holder, int position, @NonNull List<Object> payloads) {
            _reference = position;
            System.out.println("bindholderregeneration___valueadded___" + position);

            // The lambda keeps the position from this bind; rebinding after a removal replaces it
            // with the shifted position.
            holder.iv_close.setOnClickListener(view -> {
                System.out.println("printingtheitemposition" + position);

                long currentClickTime = System.currentTimeMillis();
                long elapsedTime = currentClickTime - mLastClickTime;

                // disable very fast clicking
                if (elapsedTime < CLICK_TIME_INTERVAL) {
                    return;
                }
                mLastClickTime = currentClickTime;
                onItemDismiss(position);
            });
            // The child spinner index equals the child count, because the listener builds pos
            // entries for index pos. A reused card with no children for this room drops its rows.
            int j = demoModelList.get(position).getChildList().size();
            holder.sp_Children.setSelection(j);
            System.out.println("countchangestatus___" + demoModelList.get(position).getAdultCountChange());
            // Restores the adult selection only after the user has changed it. The index is count
            // minus one, e.g. "3" gives 2. A reused card of an unchanged room shows the first
            // entry, as a new card does.
            if (demoModelList.get(position).getAdultCountChange()) {
                System.out.println("testingAllAround___" + position + "___" + demoModelList.get(position).getAdult());
                int selected = Integer.valueOf(demoModelList.get(position).getAdult())-1;
                holder.sp_Adult.setSelection(selected);
            } else {
                holder.sp_Adult.setSelection(0);
            }
            holder.sp_Adult.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    System.out.println("printingadpaterposition" + holder.getAdapterPosition());

                    // Reads the position when the callback runs, not the bound one, so the model
                    // index follows the row. The first callback for a room, which Spinner fires
                    // for its initial selection, only moves the incrementer to 2. Later callbacks
                    // store i + 1 and mark the count changed; for example, index 2 stores "3".
                    if (demoModelList.get(holder.getAdapterPosition()).getAdultCountChange() || demoModelList.get(holder.getAdapterPosition()).getAdultIncrementer() == 2) {
                        demoModelList.get(holder.getAdapterPosition()).setAdultCountChange(true);
                        demoModelList.get(holder.getAdapterPosition()).setAdult(String.valueOf(i + 1));
                    }
                    demoModelList.get(holder.getAdapterPosition()).setAdultIncrementer(2);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            holder.sp_Children.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    Toast.makeText(RecyclerViewDemo.this, String.valueOf(pos), Toast.LENGTH_SHORT).show();

                    // A count above zero replaces the room's child list with pos empty records and
                    // shows pos blank rows, so pos 3 gives three child rows. A new adapter and
                    // layout manager are set each time, so the rows are rebuilt from scratch.
                    if (pos != 0) {
                        ArrayList arrayList = new ArrayList();
                        List<RecyclerDemoChildModel> demoChildModelList = new ArrayList<>();
                        arrayList.clear();
                        for (int i = 0; i < pos; i++) {
                            RecyclerDemoChildModel demoChildModel = new RecyclerDemoChildModel();
                            arrayList.add("");
                            demoChildModelList.add(demoChildModel);

                        }

                        demoModelList.get(holder.getAdapterPosition()).setListStatus(true);
                        demoModelList.get(holder.getAdapterPosition()).setChildList(demoChildModelList);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        holder.rv_child.setLayoutManager(layoutManager);
                        DemoChildAdapter demoChildAdapter = new DemoChildAdapter(arrayList, context);
                        holder.rv_child.setAdapter(demoChildAdapter);
                    } else {
                        ArrayList arrayList = new ArrayList();
                        arrayList.clear();

                        // Zero clears the stored child list only when listStatus shows that one
                        // was set, then installs an empty child adapter.
                        if (demoModelList.get(holder.getAdapterPosition()).getListStatus()) {
                            demoModelList.get(holder.getAdapterPosition()).setListStatus(false);
                            demoModelList.get(holder.getAdapterPosition()).getChildList().clear();
                        }

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        holder.rv_child.setLayoutManager(layoutManager);
                        DemoChildAdapter demoChildAdapter = new DemoChildAdapter(arrayList, context);
                        holder.rv_child.setAdapter(demoChildAdapter);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

            // The first room has no close icon, so at least one room always remains. Other titles
            // count from one; for example, position 2 shows ROOM 3.
            if (position == 0) {
                holder.tv_title.setText("ROOM 1");
                holder.iv_close.setVisibility(View.GONE);
            } else {
                String title = "ROOM " + (position + 1);
                holder.tv_title.setText(title);
                holder.iv_close.setVisibility(View.VISIBLE);
            }


        }

        /**
         * Removes a room from both lists at the same index to keep them aligned. holderList is a
         * raw ArrayList, so remove(int) removes by index. NO_POSITION and out-of-range values are
         * ignored.
         */
        void onItemDismiss(int position) {
            if (position == RecyclerView.NO_POSITION) return;
            if (position < holderList.size()) {
                Timber.d("item removed in position___" + position);
                holderList.remove(position);
                demoModelList.remove(position);

                notifyItemRemoved(position);
                // Rebinds the rows from the removed index onward, so titles renumber and close
                // listeners pick up their new positions. For example, closing index 1 of four
                // rooms rebinds the rows now at 1 and 2 as ROOM 2 and ROOM 3.
                notifyItemRangeChanged(position, getItemCount());
            }
        }


        @Override
        public int getItemCount() {
            return holderList != null ? holderList.size() : 0;
        }


    }

    /**
     * Shows one row per entry of holderList; the entries are blank strings, so only their count
     * matters. Each row opens a date picker for the child's birth date and passes taps on its
     * second section to the extra-bed switch.
     */
    public class DemoChildAdapter extends RecyclerView.Adapter<DemoChildAdapter.DemoChildViewHolder> {
ArrayList holderList;
Context context;
        @Override
        public int getItemCount() {
            return holderList.size();
        }

        public ArrayList getHolderList(){
            return holderList;
        }
        DemoChildAdapter(ArrayList arrayList,Context context) {
            this.holderList = arrayList;
            this.context=context;
        }

        @NonNull
        @Override
        public DemoChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_child_layout, parent, false);
            return new DemoChildViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DemoChildViewHolder holder, int position) {
            System.out.println("checkingholderlistsize"+getItemCount());
            System.out.println("printingchildadapterposition___"+holder.getAdapterPosition()+"___main___"+position);
            holder.clRoomChildSub1.setOnClickListener(view -> {
                disable_Calendar_View(view);
                // The picker opens on today's date. The chosen date is written as day.month.year
                // with a two-digit day and month; the month gets 1 added because the picker counts
                // months from zero, so monthOfYear 0 shows as 01.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        (view1, year, monthOfYear, dayOfMonth) -> {
                            holder.tvDateOfBirthOfChild.setText(
                                    (String.format("%02d", dayOfMonth) + "."
                                            + String.format("%02d", (monthOfYear + 1)) + "."
                                            + year));
                        },
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setAccentColor(Color.parseColor("#767DFF"));
                // The context must be an AppCompatActivity; RecyclerViewDemo passes itself through
                // DemoAdapter.
                dpd.show(((AppCompatActivity) context).getSupportFragmentManager(), "Datepickerdialog");
            });

            holder.clRoomChildSub2.setOnClickListener(view -> {
                // Tapping this section toggles the switch as if the switch itself were tapped.
                holder.sw_ExtraBed.performClick();
            });
        }

        class DemoChildViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout clRoomChildSub1, clRoomChildSub2;
            TextView tvDateOfBirthOfChild;
            CustomSwitch sw_ExtraBed;

            DemoChildViewHolder(@NonNull View view) {
                super(view);
                clRoomChildSub1 = view.findViewById(R.id.clRoomChildSub1);
                clRoomChildSub2 = view.findViewById(R.id.clRoomChildSub2);
                tvDateOfBirthOfChild = view.findViewById(R.id.tvDateOfBirthOfChild);
                sw_ExtraBed = view.findViewById(R.id.sw_ExtraBed);
                setIsRecyclable(true);
            }
        }
    }

    // briefly disables the view so a double tap doesn't open two date pickers
    public void disable_Calendar_View(View view) {
        view.setEnabled(false);
        // The view is enabled again 500 ms later by a runnable posted to the view's own queue.
        view.postDelayed(() -> view.setEnabled(true), 500);
    }
}
