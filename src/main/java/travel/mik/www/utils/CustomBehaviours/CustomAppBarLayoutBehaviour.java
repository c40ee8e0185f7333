package travel.mik.www.utils.CustomBehaviours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar behaviour set in XML on the search container's app bar. setScrollBehavior(false)
 * keeps the bar from following nested scrolls; true restores the usual behaviour.
 */
public class CustomAppBarLayoutBehaviour extends AppBarLayout.Behavior {

    private boolean scrollBehavior = true;

    public CustomAppBarLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBehavior(boolean scrollBehavior) {
        this.scrollBehavior = scrollBehavior;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        return scrollBehavior && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
