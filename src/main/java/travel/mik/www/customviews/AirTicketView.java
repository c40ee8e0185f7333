/*
 * A bare FrameLayout subclass with only the constructor that layout inflation uses, adding no
 * behaviour.
 */
package travel.mik.www.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AirTicketView extends FrameLayout {
    public AirTicketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
