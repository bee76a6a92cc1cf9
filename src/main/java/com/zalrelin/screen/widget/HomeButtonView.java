/*
 * Press feedback for a frame. It shrinks to 95% about its center on ACTION_DOWN and scales back
 * once per gesture: when the finger leaves the bounds plus radius, on ACTION_UP, or on
 * ACTION_CANCEL. The moved flag keeps the scale-up from starting twice in one gesture. A
 * HomeButtonAnimationListener is attached to the scale-up animation only.
 */
package com.zalrelin.screen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import app.ui.HomeButtonAnimationListener;

/**
 * 按下时带有缩放动画的自定义FrameLayout。
 */
public class HomeButtonView extends FrameLayout {
    public ScaleAnimation scaleDownAnimation, scaleUpAnimation;
    /**
     * True once the scale-up has already started for the current gesture.
     */
    public boolean moved = false;
    public boolean pressed = false;
    public float radius;

    public HomeButtonView(Context context) {
        super(context);
        initAnimations();
    }

    public HomeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public HomeButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimations();
    }

    public final void initAnimations() {
        // A 10dp margin, in pixels, around the bounds. For example, at density 3 this is 30 px, so
        // a move to x = -25 still counts as inside.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        float animationScale = 0.95f;
        // Both animations pivot on the view's center, and fillAfter keeps the final scale once the
        // animation ends.
        scaleDownAnimation = new ScaleAnimation(1f, animationScale, 1f, animationScale, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnimation.setFillAfter(true);
        scaleDownAnimation.setDuration(200);

        scaleUpAnimation = new ScaleAnimation(animationScale, 1f, animationScale, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setFillAfter(true);
        scaleUpAnimation.setDuration(200);
        scaleUpAnimation.setAnimationListener(new HomeButtonAnimationListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                pressed = true;
                invalidate();
                startAnimation(scaleDownAnimation);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // For example, with width 200 and radius 30, x from -30 up to 229 counts as
                // inside.
                boolean isInMyBounds = x >= -radius && y >= -radius && x < getWidth() + radius && y < getHeight() + radius;
                if (!isInMyBounds && !moved) {
                    moved = true;
                    invalidate();
                    startAnimation(scaleUpAnimation);
                }
                break;
            case MotionEvent.ACTION_UP:
                // If a move already scaled the view back, releasing does nothing more.
                if (!moved) {
                    pressed = true;
                    invalidate();
                    startAnimation(scaleUpAnimation);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: the size comes back, and moved keeps it from clicking.
                if (!moved) {
                    moved = true;
                    startAnimation(scaleUpAnimation);
                }
                break;
        }
        // Returning true consumes the whole gesture, so DOWN is followed by the rest of its
        // events.
        return true;
    }

    @SuppressLint("ResourceAsColor")
    public void setBgColor(String str) {
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(15);
        myGrad.setColor(Color.parseColor(str));
        setBackgroundDrawable(myGrad);
    }
}
