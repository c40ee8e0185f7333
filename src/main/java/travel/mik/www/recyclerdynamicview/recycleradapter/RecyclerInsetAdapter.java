/*
 * Shows one card per room from a list of room models, each card holding an adult-count spinner, a
 * child-count spinner, a nested list of child rows and a close icon. Binding writes the room's
 * counts into the spinners with their listeners detached, then attaches listeners that write
 * spinner changes back to both the adapter's list and the activity-scoped view model at the bound
 * position. Closing a card removes that room from both and rebinds the cards after it so they
 * renumber. The list and the view model are addressed by the same index, so they must start with
 * matching entries.
 */
package travel.mik.www.recyclerdynamicview.recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import travel.mik.www.R;
import travel.mik.www.adapter.CountAdapter;
import travel.mik.www.rawdata.DummyAdultCount;
import travel.mik.www.rawdata.DummyData;
import travel.mik.www.recyclerdynamicview.recyclermodel.ChildModel;
import travel.mik.www.recyclerdynamicview.recyclermodel.ParentModel;
import travel.mik.www.recyclerdynamicview.recyclerviewmodel.RecyclerViewInsetViewModel;

public class RecyclerInsetAdapter extends RecyclerView.Adapter<RecyclerInsetAdapter.MyViewHolder> {

    /**
     * Minimum gap in milliseconds between two accepted close taps.
     */
    private static final long CLICK_TIME_INTERVAL = 500;

    private ArrayList<ParentModel> parentList;
    private Context context;
    RecyclerViewInsetViewModel recyclerViewInsetViewModel;
    CountAdapter adultCount;
    CountAdapter countAdapter;

    /**
     * One stamp is shared by every card's close icon, so an accepted close blocks all cards for
     * the interval; starting at construction time also ignores a tap within 500 ms of creating the
     * adapter.
     */
    private long mLastClickTime = System.currentTimeMillis();

    class MyViewHolder extends RecyclerView.ViewHolder {

        Spinner sp_Children, sp_Adult;
        ConstraintLayout clAdultContainer4, clChildrenContainer4;
        RecyclerView rv_child;
        TextView tv_title;
        ImageView iv_close;

        MyViewHolder(View view) {
            super(view);
            sp_Children = view.findViewById(R.id.sp_Children);
            sp_Adult = view.findViewById(R.id.sp_Adult);
            clAdultContainer4 = view.findViewById(R.id.clAdultContainer4);
            clChildrenContainer4 = view.findViewById(R.id.clChildrenContainer4);
            rv_child = view.findViewById(R.id.rv_child);
            tv_title = view.findViewById(R.id.tv_title);
            iv_close = view.findViewById(R.id.iv_close);

            // Each new holder builds its own pair of count adapters, and the latest pair is left
            // in the adapter's fields.
            adultCount = new CountAdapter(context, new DummyAdultCount().getAdultCount());
            countAdapter = new CountAdapter(context, new DummyData().getDummyData());

            sp_Adult.setAdapter(adultCount);
            sp_Children.setAdapter(countAdapter);

            // A tap anywhere on the container opens the spinner's dropdown, as a tap on the
            // spinner itself would.
            clAdultContainer4.setOnClickListener(view1 -> sp_Adult.performClick());

            clChildrenContainer4.setOnClickListener(view1 -> sp_Children.performClick());

        }
    }

    public RecyclerInsetAdapter(ArrayList<ParentModel> parentList, Context context) {
        this.parentList = parentList;
        this.context = context;
        // The context must be a FragmentActivity or this cast throws; the view model is scoped to
        // the activity, so the child adapters get this same instance.
        recyclerViewInsetViewModel = ViewModelProviders.of((FragmentActivity) context).get(RecyclerViewInsetViewModel.class);

    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
         View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_add_room, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NotNull MyViewHolder holder, int position) {
        System.out.println("parentposition"+position);



        // The first room can never be closed; a card reused for another room shows its close icon.
        if(position==0){
            holder.iv_close.setVisibility(View.GONE);
        }else{
            holder.iv_close.setVisibility(View.VISIBLE);
        }
        Timber.d("printing all positions at once " + position);

         ParentModel parentModel = parentList.get(position);
         // A reused holder's listeners still point at its last room; the selections below must not
         // reach them.
         holder.sp_Adult.setOnItemSelectedListener(null);
         holder.sp_Children.setOnItemSelectedListener(null);
         holder.sp_Adult.setSelection(parentModel.getAdultCount()-1);
         // The children spinner and rows show the room's own children, kept across rebinds.
         holder.sp_Children.setSelection(parentModel.getChildList().size());
         holder.rv_child.setLayoutManager(new LinearLayoutManager(context));
         holder.rv_child.setAdapter(new RecyclerInsetChildAdapter(parentModel.getChildList(), context, position));

         // Titles are 1-based: position 0 shows "ROOM 1".
         holder.tv_title.setText("ROOM "+String.valueOf(position+1));

        // The listener captures the position at bind time; it stays correct only because a removal
        // rebinds the rows after it.
        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentClickTime = System.currentTimeMillis();

                long elapsedTime = currentClickTime - mLastClickTime;


                // Ignore repeated taps within the click interval
                if (elapsedTime < CLICK_TIME_INTERVAL) {
                    return;
                }else{
                    // Only an accepted tap moves the stamp: after an accepted close at T, a tap at
                    // T+300 ms is ignored and leaves the stamp, and a tap at T+600 ms is accepted.
                    mLastClickTime = currentClickTime;

                    // Detach the child rows and reset the children spinner on this holder before
                    // the row goes, so it isn't later reused showing them. Its listener goes first,
                    // so the reset writes to no room.
                    holder.rv_child.setAdapter(null);
                    holder.sp_Children.setOnItemSelectedListener(null);
                    holder.sp_Children.setSelection(0);
                    // The adapter's list and the view model drop the same index, so the later
                    // rooms keep matching indices in both.
                    parentList.remove(position);
                    recyclerViewInsetViewModel.removeParentNode(position);

                    notifyItemRemoved(position);
                    // Rebinds the rows from the removed index onward so each refreshes its title
                    // and captured position: after removing position 1 of four rooms, the old
                    // third room is rebound at position 1 as "ROOM 2".
                    notifyItemRangeChanged(position, parentList.size());


                    System.out.println("chkwilly__adapter position__"+holder.getAdapterPosition());
                    System.out.println("chkwilly__normal position__"+position);

                }

            }
        });

        holder.sp_Adult.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                System.out.println("parentpositioning___"+position) ;
                // Writes through the position captured at bind time, then mirrors the same count
                // into the view model; index 2 stores 3 adults.
                ParentModel parentModel = parentList.get(position);
                parentModel.setAdultCount((i+1));
                recyclerViewInsetViewModel.updateAdultCount((i+1), position);
                Timber.d("printing spinner adult count position " + i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.sp_Children.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected index is the child count, so index 0 means no children. New
                // children start with no extra bed and the placeholder DOB; the count the room
                // already has keeps its children.
                if (i > 0) {
                    ArrayList<ChildModel> childList = parentList.get(position).getChildList();
                    // Only a changed count builds a new list, so re-selecting the current count (2
                    // for a room holding two children) keeps their dates and beds, while moving
                    // from 2 to 3 replaces both with three fresh children.
                    if (childList.size() != i) {
                    childList = new ArrayList<>();
                    for(int k=0; k<i;k++){
                        ChildModel childModel = new ChildModel();
                        childModel.setBedStatus(false);
                        childModel.setChildDOB("dd/mm/yyyy");
                        childList.add(childModel);
                    }
                    }

                    // A fresh child adapter is built over whichever list was chosen, and that same
                    // list is then stored on the room and sent to the view model.
                    LinearLayoutManager childLayoutManager = new LinearLayoutManager(context);
                    holder.rv_child.setLayoutManager(childLayoutManager);
                    RecyclerInsetChildAdapter childAdapter = new RecyclerInsetChildAdapter(childList, context, position);
                    holder.rv_child.setAdapter(childAdapter);
                    parentList.get(position).setChildList(childList);
                    recyclerViewInsetViewModel.updateChildList(position, childList);

                } else {
                    // Index 0 gives the room an empty child list, whatever it held before.
                    ArrayList<ChildModel> childList = new ArrayList<>();
                    LinearLayoutManager childLayoutManager = new LinearLayoutManager(context);
                    holder.rv_child.setLayoutManager(childLayoutManager);
                    RecyclerInsetChildAdapter childAdapter = new RecyclerInsetChildAdapter(childList, context, position);
                    holder.rv_child.setAdapter(childAdapter);
                    parentList.get(position).setChildList(childList);
                    recyclerViewInsetViewModel.updateChildList(position, childList);
                }

                Timber.d("printing spinner child count position " + i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return parentList.size();
    }

}
