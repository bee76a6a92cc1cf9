/*
 * Maps values linearly onto the width, inset by half a thumb at each end. At touch-down it picks
 * the nearer thumb and moves only that one while dragging. The setters clamp only to the bounds
 * and the other thumb; only drags enforce the min_cut_time gap. The listener hears every down, up
 * and cancel, and hears moves only when notifyWhileDragging is set.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Bar with two thumbs that select a range between absoluteMin and absoluteMax (ms). The thumbs
 * stay at least min_cut_time apart, as far as the whole range allows.
 */
public class RangeSeekBar extends View {
    public enum Thumb {MIN, MAX}

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    public long absoluteMin;
    public long absoluteMax;
    public long selectedMin;
    public long selectedMax;
    public long min_cut_time;
    public boolean notifyWhileDragging;
    public Thumb pressedThumb;
    public OnRangeSeekBarChangeListener listener;
    public final float thumbWidth;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        thumbWidth = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSelectedMinValue(long value) {
        // Keeps absoluteMin <= selectedMin <= selectedMax, with no min_cut_time gap.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        // Keeps selectedMin <= selectedMax <= absoluteMax, with no min_cut_time gap.
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setMin_cut_time(long minCutTime) {
        this.min_cut_time = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        this.notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public float valueToX(long value) {
        // Example: a width of 1000, a thumb of 36 and a range of 0 to 10000 put 5000 at 18 + 0.5 *
        // 964 = 500. Math.max avoids dividing by zero when min equals max.
        return thumbWidth / 2 + (value - absoluteMin) * (getWidth() - thumbWidth) / (float) Math.max(1, absoluteMax - absoluteMin);
    }

    public long xToValue(float x) {
        // This is the inverse of valueToX, with the ratio clamped to 0..1, so touches beyond the
        // inset ends give the range's bounds.
        float ratio = (x - thumbWidth / 2) / Math.max(1f, getWidth() - thumbWidth);
        return absoluteMin + (long) (Math.max(0f, Math.min(1f, ratio)) * (absoluteMax - absoluteMin));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A tie, as when both thumbs overlap, picks MIN.
            pressedThumb = Math.abs(event.getX() - valueToX(selectedMin)) <= Math.abs(event.getX() - valueToX(selectedMax)) ? Thumb.MIN : Thumb.MAX;
        }
        // No thumb is chosen outside a gesture that began with a down, and then the event is
        // refused.
        if (pressedThumb == null) {
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // The gap is capped by the whole range so both thumbs always fit: a range of 3000 with
            // min_cut_time 5000 gives a gap of 3000.
            long gap = Math.min(min_cut_time, absoluteMax - absoluteMin);
            long value = xToValue(event.getX());
            if (pressedThumb == Thumb.MIN) {
                // With selectedMax at 8000 and a gap of 2000, dragging MIN to 7000 stops it at
                // 6000.
                selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - gap));
            } else {
                selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + gap));
            }
            invalidate();
        }
        // The listener is notified before pressedThumb is cleared, so up and cancel events still
        // report which thumb was held.
        if (listener != null && (action != MotionEvent.ACTION_MOVE || notifyWhileDragging)) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action, pressedThumb == Thumb.MIN, pressedThumb);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressedThumb = null;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        paint.setStyle(Paint.Style.FILL);
        // Dims the parts of the range outside the selection.
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#F56C11"));
        canvas.drawRect(left - thumbWidth / 2, 0, left + thumbWidth / 2, getHeight(), paint);
        canvas.drawRect(right - thumbWidth / 2, 0, right + thumbWidth / 2, getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thumbWidth / 4);
        // Outlines the selected span between the two thumb centres.
        canvas.drawRect(left, 0, right, getHeight(), paint);
    }
}
