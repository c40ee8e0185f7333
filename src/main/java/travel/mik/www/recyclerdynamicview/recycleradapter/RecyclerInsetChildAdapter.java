/*
 * Lists the children of one room, each row showing a date of birth and an extra-bed switch, and
 * writes both edits into the child list this adapter was given. Every edit also sends the whole
 * list to the activity-scoped view model under the room index fixed at construction, so the rooms'
 * adapter builds a new child adapter on each bind to keep that index current. A tap on the date
 * area opens a date picker and briefly disables the tapped view so a second picker isn't opened.
 */
package travel.mik.www.recyclerdynamicview.recycleradapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

import travel.mik.www.R;
import travel.mik.www.recyclerdynamicview.recyclermodel.ChildModel;
import travel.mik.www.recyclerdynamicview.recyclerviewmodel.RecyclerViewInsetViewModel;
import travel.mik.www.utils.CustomSwitch;

public class RecyclerInsetChildAdapter extends RecyclerView.Adapter<RecyclerInsetChildAdapter.MyViewHolder> {

    private static final long CLICK_TIME_INTERVAL = 500;

    private ArrayList<ChildModel> childList;
    private Context context;
    /**
     * Index of the owning room in the view model, fixed for this adapter's lifetime.
     */
    int parentPos;
    RecyclerViewInsetViewModel recyclerViewInsetViewModel;

    private long mLastClickTime = System.currentTimeMillis();


    // Briefly disables the view to prevent opening the date picker twice
    public void disable_Calendar_View(View view )
    {

        // Re-enabling is posted to the view's own queue 500 ms later, so taps in between hit a
        // disabled view.
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), CLICK_TIME_INTERVAL);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvChildDateOfBirth;
        CustomSwitch sw_ExtraBed;
        ConstraintLayout clRoomChildSub1, clRoomChildSub2;

        MyViewHolder(View view) {
            super(view);
            tvChildDateOfBirth = view.findViewById(R.id.tvDateOfBirthOfChild);
            sw_ExtraBed = view.findViewById(R.id.sw_ExtraBed);
            clRoomChildSub1 = view.findViewById(R.id.clRoomChildSub1);
            clRoomChildSub2 = view.findViewById(R.id.clRoomChildSub2);


            // The whole second section acts as the switch, so a tap there toggles it and fires the
            // switch's listener.
            clRoomChildSub2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sw_ExtraBed.performClick();
                }
            });
        }
    }

    public RecyclerInsetChildAdapter(ArrayList<ChildModel> childList, Context context, int parentPos) {
        this.childList = childList;
        this.context = context;
        this.parentPos = parentPos;
        // The context must be a FragmentActivity, and an AppCompatActivity for the picker below,
        // or the casts throw.
        recyclerViewInsetViewModel = ViewModelProviders.of((FragmentActivity) context).get(RecyclerViewInsetViewModel.class);
    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_child_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NotNull MyViewHolder holder, int position) {

        // New children show the placeholder text the rooms' adapter gives them until a date is
        // picked.
        holder.tvChildDateOfBirth.setText(childList.get(position).getChildDOB());
        // A reused row's listener still points at its last child, so it goes before setChecked.
        holder.sw_ExtraBed.setOnCheckedChangeListener(null);
        holder.sw_ExtraBed.setChecked(childList.get(position).getBedStatus());

        // The lambda captures this bind's position, so the picked date lands on the child the row
        // showed when bound.
        holder.clRoomChildSub1.setOnClickListener(view -> {

            disable_Calendar_View(view);

            Calendar now = Calendar.getInstance();
            // The picker opens on the device's current date, read at tap time.
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    (view1, year, monthOfYear, dayOfMonth) -> {

                        // The picker's month is zero-based like Calendar's, hence the +1: day 5
                        // with month index 0 gives "05.01." followed by the year.
                        holder.tvChildDateOfBirth.setText(String.format("%02d", dayOfMonth) + "." + String.format("%02d", (monthOfYear + 1)) + "." + year);
                        childList.get(position).setChildDOB(String.format("%02d", dayOfMonth) + "." + String.format("%02d", (monthOfYear + 1)) + "." + year);
                        // The whole list is sent, not only the changed child.
                        recyclerViewInsetViewModel.updateChildList(parentPos, childList);
                    },
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH) // Initial day selection
            );

            dpd.setAccentColor(Color.parseColor("#767DFF"));
            dpd.show(((AppCompatActivity) context).getSupportFragmentManager(), "Datepickerdialog");

        });
        holder.sw_ExtraBed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The bed flag is stored the same way, keyed by the bound position.
                childList.get(position).setBedStatus(isChecked);
                recyclerViewInsetViewModel.updateChildList(parentPos, childList);
            }
        });


    }

    @Override
    public int getItemCount() {
        return childList.size();
    }
}
