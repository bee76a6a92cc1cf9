/*
 * A frame that takes every touch for itself and drags one inner view. onLayout sets dragView to
 * the first child of the last FrameLayout child. Each move whose coordinates fall within 0..maxX
 * and 0..maxY sets that view's margins so it centers on the finger. maxX and maxY start at 0 and
 * must be set by the caller before any move other than exactly (0,0) is accepted.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ConfigurableDragTextView extends FrameLayout {
    public View dragView;
    public int maxX;
    public int maxY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Ignore moves outside the draggable area
            if (event.getX() < 0 || event.getY() < 0 || event.getX() > (maxX) || event.getY() > (maxY)) {
                return true;
            }else{
                Log.d("TAG","rowx" +event.getX());
                Log.d("TAG", "rowy"+ event.getY());
                if (dragView != null) {
                    Log.d("TAG21", "x" +event.getX() +"y"+ event.getY());
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dragView.getLayoutParams();
                    // Centers the view on the touch. For example, a touch at (200,150) on a 100x50
                    // view gives left and top margins of 150 and 125. The params object is changed
                    // in place.
                    params.setMargins((int) (event.getX() - dragView.getWidth() / 2), (int) (event.getY() - dragView.getHeight() / 2), 0, 0);
                    dragView.bringToFront();
                }
            }

        }
        // Consuming every action keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i =0; i < getChildCount(); i++) {
            FrameLayout.LayoutParams params;
            View child = getChildAt(i);
            if (child instanceof FrameLayout) {
                    ViewGroup root = (ViewGroup) getChildAt(i);
                    View rootView = root.getChildAt(0);
                    dragView= rootView;
                    params = (LayoutParams) rootView.getLayoutParams();
            }


        }
    }

    /**
     * This is the only constructor, and it takes just a context.
     */
    protected ConfigurableDragTextView(Context context) {
        super(context);
    }
}
