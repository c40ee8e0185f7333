// Stand-in for com.jaygoo:rangeseekbar 2.x's RangeSeekBar (not served by the package registry): a
// track between getLineLeft() and getLineRight() (pixels) with one thumb (mode 1) or two (mode 2)
// over the values of setRange. setValue and dragging report through OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbRadius;
    private int seekBarMode = SEEKBAR_MODE_RANGE;
    private float minRange = 0, maxRange = 100;
    private float leftValue = 0, rightValue = 100;
    private boolean touchingLeft;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = (int) (10 * getResources().getDisplayMetrics().density);
        setMinimumHeight(thumbRadius * 3);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        invalidate();
    }

    /** No tick marks are given to this bar, so the tick mark mode changes nothing it draws. */
    public void setTickMarkMode(int mode) {
    }

    /** Equal bounds are allowed: both thumbs then rest on that one value. */
    public void setRange(float min, float max) {
        // The library throws IllegalArgumentException when max is not greater than min; this stub
        // takes any pair and re-clamps the current values into it.
        minRange = min;
        maxRange = max;
        setValue(leftValue, rightValue);
    }

    public void setValue(float left, float right) {
        leftValue = Math.max(minRange, Math.min(left, maxRange));
        rightValue = Math.max(leftValue, Math.min(right, maxRange));
        changed(false);
    }

    public int getLineLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    public int getLineRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float positionOf(float value) {
        float fraction = maxRange > minRange ? (value - minRange) / (maxRange - minRange) : 0;
        return getLineLeft() + fraction * (getLineRight() - getLineLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int middle = getHeight() / 2;
        paint.setStrokeWidth(thumbRadius / 2f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getLineLeft(), middle, getLineRight(), middle, paint);
        paint.setColor(Color.BLUE);
        // In single mode this stub shows and moves the right thumb, so the value arrives as
        // rightValue, whereas the library's single mode keeps only the left thumb and reports
        // through leftValue.
        float start = seekBarMode == SEEKBAR_MODE_RANGE ? positionOf(leftValue) : getLineLeft();
        canvas.drawLine(start, middle, positionOf(rightValue), middle, paint);
        canvas.drawCircle(positionOf(rightValue), middle, thumbRadius, paint);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            canvas.drawCircle(positionOf(leftValue), middle, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int lineWidth = Math.max(1, getLineRight() - getLineLeft());
        float value = minRange + (event.getX() - getLineLeft()) / lineWidth * (maxRange - minRange);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchingLeft = seekBarMode == SEEKBAR_MODE_RANGE
                        && Math.abs(value - leftValue) < Math.abs(value - rightValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touchingLeft);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchingLeft) {
                    leftValue = Math.max(minRange, Math.min(value, rightValue));
                } else {
                    rightValue = Math.min(maxRange, Math.max(value, leftValue));
                }
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, touchingLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
