/*
 * Performs the home button's click when its animation ends, but only while the button's pressed
 * flag is set and its moved flag is clear; start and repeat events are ignored.
 */
package app.ui;

import android.view.animation.Animation;

import com.zalrelin.screen.widget.HomeButtonView;

public class HomeButtonAnimationListener implements Animation.AnimationListener {
    public final HomeButtonView button;

    public HomeButtonAnimationListener(HomeButtonView button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (button.pressed && !button.moved) {
            button.performClick();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
