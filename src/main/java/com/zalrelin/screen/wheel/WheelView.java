/*
 * Draws WheelItem labels in rows around the view's centre and scrolls them by vertical drag. Every
 * move goes through updateOffset, which clamps scrollOffset and derives selectedIndex. On release
 * a ValueAnimator snaps the offset to the selected row, with WheelScrollUpdateListener and
 * WheelScrollAnimatorListener attached. A new touch cancels a running snap.
 */
package com.zalrelin.screen.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import i.f.a.wheel.WheelItem;
import i.f.a.wheel.WheelScrollAnimatorListener;
import i.f.a.wheel.WheelScrollUpdateListener;

/**
 * 滚轮选择器：上下拖动，松手后滚到最近的一项并回调选中的下标。
 */
public class WheelView extends View {
    /**
     * The preferred height is five rows.
     */
    public static final int VISIBLE_COUNT = 5;

    public WheelItem[] items = new WheelItem[0];
    public int itemHeight;
    /**
     * Distance in px that the list has scrolled up; item i is centred at i * itemHeight.
     */
    public int scrollOffset;
    public int selectedIndex;
    public float lastY;
    public boolean animating;
    public boolean cancelled;
    public ValueAnimator animator;
    public OnSelectedListener onSelectedListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each row is 40 dp, which is 120 px at density 3.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(WheelItem[] items) {
        this.items = items;
        // New items reset the wheel to the first entry.
        updateOffset(this, 0, 0);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /**
     * Moves the list to the offset (kept within the items) and picks the item nearest the centre.
     */
    public static void updateOffset(WheelView view, int offset, int unused) {
        // The top offset is that of the last item. With 4 items of 120 px, max is 360, and an
        // offset of 200 rounds 1.67 to index 2. Negative offsets clamp to 0, and an empty list
        // gives max 0 and index 0.
        int max = Math.max(0, (view.items.length - 1) * view.itemHeight);
        view.scrollOffset = Math.max(0, Math.min(offset, max));
        view.selectedIndex = Math.round(view.scrollOffset / (float) view.itemHeight);
        view.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A parent may impose a different height, in which case more or fewer rows show.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the snap so the finger takes over from the current offset. cancelled is
                // raised first, so it is already set when cancel() notifies the animator's
                // listeners.
                if (animating) {
                    cancelled = true;
                    animator.cancel();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up scrolls forward: lastY 500 and a new y of 460 add 40 px.
                updateOffset(this, scrollOffset + (int) (lastY - event.getY()), 0);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 滚到最近的一项
                animator = ValueAnimator.ofInt(scrollOffset, selectedIndex * itemHeight);
                animator.setDuration(200);
                animator.addUpdateListener(new WheelScrollUpdateListener(this));
                animator.addListener(new WheelScrollAnimatorListener(this));
                animator.start();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        for (int i = 0; i < items.length; i++) {
            // This is the centre of row i on screen. Rows more than one row height outside the
            // view are skipped.
            float y = centerY + i * itemHeight - scrollOffset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
            paint.setTextSize(itemHeight * (i == selectedIndex ? 0.5f : 0.4f));
            // Shifting by the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(items[i].getLabel(), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    public interface OnSelectedListener {
        void onSelected(Context context, int selectedIndex);
    }
}
