/*
 * Same shape as BookingInfoItems, but it inflates booking_info_item_with_price_layout. Only the
 * label and content views, found by the same ids, are reachable through setters.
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

public class BookingInfoItemsWithPrice extends FrameLayout {

    TextView tvBookInfoItemLabel;
    TextView tvBookingInfoItemContent;

    public BookingInfoItemsWithPrice(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the call returns this view itself, so findViewById searches the
        // newly attached children.
        View booking_info_item_with_price_layout = inflater.inflate(R.layout.booking_info_item_with_price_layout, this, true);

        tvBookInfoItemLabel = booking_info_item_with_price_layout.findViewById(R.id.tvBookInfoItemLabel);
        tvBookingInfoItemContent = booking_info_item_with_price_layout.findViewById(R.id.tvBookingInfoItemContent);
    }

    public void setBookInfoItemLabel(String bookInfoItemLabel) {
        tvBookInfoItemLabel.setText(bookInfoItemLabel);
    }

    public void setBookingInfoItemContent(String bookingInfoItemContent) {
        tvBookingInfoItemContent.setText(bookingInfoItemContent);
    }
}
