// Stand-in for com.code-troopers.betterpickers' DatePickerDialogFragment on androidx: a dialog with
// a platform DatePicker whose "Set" button passes the date (month counted from 0) to each handler.
package com.codetroopers.betterpickers.datepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DatePickerDialogFragment extends DialogFragment {
    int styleResId;
    List<DatePickerDialogHandler> handlers = new ArrayList<>();

    public interface DatePickerDialogHandler {
        void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, styleResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker picker = new DatePicker(getContext());
        Button set = new Button(getContext());
        set.setText("Set");
        set.setOnClickListener(v -> {
            for (DatePickerDialogHandler handler : handlers) {
                // The reference passed to each handler is always 0 in this stub, while the library
                // passes the reference set on its builder.
                handler.onDialogDateSet(0, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
            dismiss();
        });
        layout.addView(picker);
        layout.addView(set);
        return layout;
    }
}
