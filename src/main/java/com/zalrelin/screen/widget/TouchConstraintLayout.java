/*
 * Lets outside code watch every touch that reaches this ConstraintLayout without taking part in
 * it. dispatchTouchEvent first hands the event to each TouchListener registered on
 * touchDispatcher, then runs normal dispatch. Listeners therefore see events even when a child
 * consumes them, and they cannot stop or change delivery.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Iterator;

public class TouchConstraintLayout extends ConstraintLayout {
    public TouchDispatcher touchDispatcher =new TouchDispatcher();

    public TouchConstraintLayout(Context context) {
        super(context);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }

    /**
     * Listeners are added through Observable.registerObserver, which rejects null and duplicate
     * listeners; dispatch calls them in the order they were added.
     */
    public class TouchDispatcher extends Observable<TouchListener> {


        public TouchDispatcher() {
        }

        public void dispatch(MotionEvent ev) {
            for (Iterator<TouchListener> i = mObservers.iterator(); i.hasNext();)
                i.next().onTouch(ev);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchDispatcher.dispatch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
