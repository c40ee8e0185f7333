// Stand-in for com.agrawalsuneet:dotsloader's LinearDotsLoader (not served by the package registry):
// a row of three dots that fade in turn while the loader is shown.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class LinearDotsLoader extends LinearLayout {

    /**
     * XML attributes reach only the LinearLayout here, so the dot count, size and color stay
     * fixed; the library reads its own attributes for these.
     */
    public LinearDotsLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 3; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.DKGRAY);
            View view = new View(context);
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
            AlphaAnimation fade = new AlphaAnimation(1f, 0.2f);
            fade.setDuration(600);
            fade.setStartOffset(200L * i);
            fade.setRepeatMode(Animation.REVERSE);
            fade.setRepeatCount(Animation.INFINITE);
            view.startAnimation(fade);
        }
    }
}
