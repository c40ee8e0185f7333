/*
 * A travel card with header, main content and footer text views plus a divider, all inflated from
 * tranfer_view_layout. BookingServicesFragment creates one per travel entry and fills the three
 * texts through the setters.
 */
package travel.mik.www.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import travel.mik.www.R;

public class TransferView extends FrameLayout {

    TextView tvTravelViewHeader, tvTravelViewMainContent, tvFooterDetails;
    /**
     * Looked up in the constructor, but none of the setters change it.
     */
    View vTravelViewDivider;

    public TransferView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tranfer_view_layout = inflater.inflate(R.layout.tranfer_view_layout, this, true);

        tvTravelViewHeader = tranfer_view_layout.findViewById(R.id.tvTravelViewHeader);
        tvTravelViewMainContent = tranfer_view_layout.findViewById(R.id.tvTravelViewMainContent);
        tvFooterDetails = tranfer_view_layout.findViewById(R.id.tvFooterDetails);
        vTravelViewDivider = tranfer_view_layout.findViewById(R.id.vTravelViewDivider);

    }

    public void setTvTravelViewHeaderText(String tvTravelViewHeaderText) {
        tvTravelViewHeader.setText(tvTravelViewHeaderText);
    }

    public void setTvFooterDetails(String tvFooterDetails) {
        this.tvFooterDetails.setText(tvFooterDetails);
    }
    @SuppressLint("SetTextI18n")
    public void setTvTravelViewMainContent(String from, String to, String separator) {
        // Concatenation turns a null from or to into the text "null", so from "A", to null and "
        // to " show "A to null".
        tvTravelViewMainContent.setText("" + from + separator + to);
    }
}
