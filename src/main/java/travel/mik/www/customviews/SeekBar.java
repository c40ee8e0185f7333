/*
 * Wraps a range seek bar and two text labels inflated from seek_bar_custom_layout. setRange and
 * setValue pass straight through to the bar, while the label setters only change text. Callers
 * therefore keep the labels and the bar in step themselves.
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

import com.jaygoo.widget.RangeSeekBar;

import travel.mik.www.R;

public class SeekBar extends FrameLayout {

    TextView tvLeft, tvRight;
    /**
     * Found by R.id.rsbSeek; setRange and setValue fail with NullPointerException if the layout
     * lacks it.
     */
    RangeSeekBar rsbSeeker;

    public SeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View seek_bar_layout = inflater.inflate(R.layout.seek_bar_custom_layout, this, true);

        tvLeft = seek_bar_layout.findViewById(R.id.tvLeft);
        tvRight = seek_bar_layout.findViewById(R.id.tvRight);
        rsbSeeker = seek_bar_layout.findViewById(R.id.rsbSeek);

    }

    public void setRange(float min, float max) {
        // min and max go unchanged to the bar, which sets the values its thumbs can take.
        rsbSeeker.setRange(min, max);
    }

    public void setValue(float leftValue, float rightValue) {
        // Places the left and right thumbs at the given values.
        rsbSeeker.setValue(leftValue, rightValue);
    }

    /**
     * Shows the int in tvLeft; the range bar itself is not changed here. setTvRight works the
     * same way with tvRight.
     */
    public void setTvLeft(int leftValue) {
        tvLeft.setText(String.valueOf(leftValue));
    }

    public void setTvRight(int rightValue) {
        tvRight.setText(String.valueOf(rightValue));
    }
}
