/*
 * A card that inflates booking_info_item_layout into itself and exposes setters for its label and
 * content text. Because attachToRoot is true, the inflated views become children of this
 * FrameLayout, and the id lookups search them.
 */
package travel.mik.www.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import travel.mik.www.R;

public class BookingInfoItems extends FrameLayout {
    TextView tvBookInfoItemLabel;
    TextView tvBookingInfoItemContent;

    public BookingInfoItems(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View booking_info_items_layout = inflater.inflate(R.layout.booking_info_item_layout, this, true);

        // Each lookup returns null if the layout lacks that id, and the matching setter would then
        // throw NullPointerException.
        tvBookInfoItemLabel = booking_info_items_layout.findViewById(R.id.tvBookInfoItemLabel);
        tvBookingInfoItemContent = booking_info_items_layout.findViewById(R.id.tvBookingInfoItemContent);
    }

    public void setBookInfoItemLabel(String bookInfoItemLabel) {
        tvBookInfoItemLabel.setText(bookInfoItemLabel);
    }

    public void setBookingInfoItemContent(String bookingInfoItemContent) {
        tvBookingInfoItemContent.setText(bookingInfoItemContent);
    }
}
