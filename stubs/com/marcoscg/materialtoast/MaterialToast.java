// Stand-in for com.marcoscg:materialtoast's MaterialToast (not served by the package registry):
// a Toast whose view shows an icon beside the message on a rounded coloured background.
package com.marcoscg.materialtoast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MaterialToast {
    private final Activity activity;
    private String message = "";
    private int iconRes;
    private int duration = Toast.LENGTH_SHORT;
    private int backgroundColor = Color.DKGRAY;

    public MaterialToast(Activity activity) {
        this.activity = activity;
    }

    public MaterialToast setMessage(int messageRes) {
        return setMessage(activity.getString(messageRes));
    }

    public MaterialToast setMessage(String message) {
        this.message = message;
        return this;
    }

    public MaterialToast setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public MaterialToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public MaterialToast setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public void show() {
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(pad);
        layout.setBackground(background);
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            icon.setPadding(0, 0, pad, 0);
            layout.addView(icon);
        }
        TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        layout.addView(text);

        Toast toast = Toast.makeText(activity.getApplicationContext(), message, duration);
        toast.setView(layout);
        toast.show();
    }
}
