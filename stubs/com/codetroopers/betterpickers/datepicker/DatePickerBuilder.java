// Stand-in for com.code-troopers.betterpickers' DatePickerBuilder (the served 3.1.0 takes the old
// support-library FragmentManager; this one takes androidx's): shows a DatePickerDialogFragment
// that hands the picked date to the added handlers.
package com.codetroopers.betterpickers.datepicker;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class DatePickerBuilder {
    private FragmentManager manager;
    private int styleResId;
    private final List<DatePickerDialogFragment.DatePickerDialogHandler> handlers = new ArrayList<>();

    public DatePickerBuilder setFragmentManager(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    public DatePickerBuilder setStyleResId(int styleResId) {
        this.styleResId = styleResId;
        return this;
    }

    public DatePickerBuilder addDatePickerDialogHandler(DatePickerDialogFragment.DatePickerDialogHandler handler) {
        handlers.add(handler);
        return this;
    }

    /** The platform DatePicker used here always holds a year, so an optional year is always given. */
    public DatePickerBuilder setYearOptional(boolean yearOptional) {
        return this;
    }

    public void show() {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.styleResId = styleResId;
        fragment.handlers = handlers;
        fragment.show(manager, "date_dialog");
    }
}
