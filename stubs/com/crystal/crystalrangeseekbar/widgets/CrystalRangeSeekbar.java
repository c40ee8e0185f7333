// Stand-in for com.crystal:crystalrangeseekbar's CrystalRangeSeekbar (not served by the package
// registry): a bar with two thumbs over whole-number values between setMinValue and setMaxValue.
// The selection starts at those bounds; the listener hears the values once when set and then
// while a thumb is dragged.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * The library reads its range, step and colours from XML attributes, but this stub passes attrs
 * only to View. Here the bar is always light and dark grey, the range comes only from setMinValue
 * and setMaxValue, and values are rounded to whole numbers.
 */
public class CrystalRangeSeekbar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int minValue, selectedMin, maxValue = 100, selectedMax = 100;
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        minValue = selectedMin = Math.round(value);
        invalidate();
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = selectedMax = Math.round(value);
        invalidate();
        return this;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        listener.valueChanged(selectedMin, selectedMax);
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    private float xOf(int value) {
        float span = Math.max(1, maxValue - minValue);
        return radius + (getWidth() - 2 * radius) * (value - minValue) / span;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (radius * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(radius, y - radius / 6, getWidth() - radius, y + radius / 6, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(xOf(selectedMin), y - radius / 6, xOf(selectedMax), y + radius / 6, paint);
        for (int value : new int[]{selectedMin, selectedMax}) {
            canvas.drawCircle(xOf(value), y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            draggingMin = Math.abs(x - xOf(selectedMin)) <= Math.abs(x - xOf(selectedMax));
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int value = minValue + Math.round((x - radius) / (getWidth() - 2 * radius) * (maxValue - minValue));
        if (draggingMin) {
            selectedMin = Math.max(minValue, Math.min(value, selectedMax));
        } else {
            selectedMax = Math.min(maxValue, Math.max(value, selectedMin));
        }
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
        invalidate();
        return true;
    }
}
