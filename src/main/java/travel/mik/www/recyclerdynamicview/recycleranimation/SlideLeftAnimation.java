/*
 * Overrides only animateAdd; removals, moves and changes keep DefaultItemAnimator's behaviour.
 */
package travel.mik.www.recyclerdynamicview.recycleranimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A new row slides in from the right edge; other changes animate as by default.
 */
public class SlideLeftAnimation extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Starts the row one root-view width to the right, which is fully off screen, then
        // animates translationX back to 0 over the add duration.
        view.setTranslationX(view.getRootView().getWidth());
        dispatchAddStarting(holder);
        view.animate().translationX(0).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets the offset and clears the listener, so a recycled view's animator does
                // not call this listener again on a later animation.
                view.setTranslationX(0);
                view.animate().setListener(null);
                // Without this call, RecyclerView would never learn that the add has finished.
                dispatchAddFinished(holder);
            }
        }).start();
        // False asks for no later runPendingAnimations call, because the animation has already
        // started here.
        return false;
    }
}
