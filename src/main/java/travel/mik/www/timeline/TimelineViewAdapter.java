/*
 * getView reuses a recycled view or inflates timeline_row, writes the row's date, title and
 * description with their colours, paints an oval of the background colour and sizes the image and
 * the line. Every size passes through dp(), which scales by the density read once in the
 * constructor.
 */
package travel.mik.www.timeline;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import travel.mik.www.R;

/**
 * Shows TimelineRows in its own row layout (the resource passed in is not used). The list is
 * shared with the caller: rows added through the adapter land in it. With orderTheList, the rows
 * given at construction are put newest first.
 */
public class TimelineViewAdapter extends ArrayAdapter<TimelineRow> {

    /**
     * Day, short month name in the device's locale, year and 24-hour time; this one formatter is
     * shared by all getView calls.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
    private final float density;

    public TimelineViewAdapter(Context context, int resource, ArrayList<TimelineRow> rows, boolean orderTheList) {
        super(context, resource, rows);
        density = context.getResources().getDisplayMetrics().density;
        if (orderTheList) {
            // Comparing b before a puts later dates first; it sorts the caller's list in place,
            // and every row needs a date or compareTo fails.
            Collections.sort(rows, (a, b) -> b.getDate().compareTo(a.getDate()));
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view still shows the previous row, so every value below must be set again for
        // each position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.timeline_row, parent, false);
        TimelineRow row = getItem(position);

        TextView date = view.findViewById(R.id.tv_timeline_date);
        date.setText(dateFormat.format(row.getDate()));
        date.setTextColor(row.getDateColor());
        TextView title = view.findViewById(R.id.tv_timeline_title);
        title.setText(row.getTitle());
        title.setTextColor(row.getTitleColor());
        TextView description = view.findViewById(R.id.tv_timeline_description);
        description.setText(row.getDescription());
        description.setTextColor(row.getDescriptionColor());

        // A new oval per call keeps rows from sharing one drawable and its colour.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(row.getBackgroundColor());
        View background = view.findViewById(R.id.fl_timeline_background);
        background.setBackground(circle);
        background.setMinimumWidth(dp(row.getBackgroundSize()));
        background.setMinimumHeight(dp(row.getBackgroundSize()));

        ImageView image = view.findViewById(R.id.iv_timeline_image);
        image.setImageBitmap(row.getImage());
        // Layout params are edited in place and take effect when the list lays out the returned
        // view.
        image.getLayoutParams().width = dp(row.getImageSize());
        image.getLayoutParams().height = dp(row.getImageSize());

        View line = view.findViewById(R.id.v_timeline_line);
        line.setBackgroundColor(row.getBellowLineColor());
        line.getLayoutParams().width = dp(row.getBellowLineSize());
        return view;
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, giving 8.
     */
    private int dp(int size) {
        return Math.round(size * density);
    }
}
