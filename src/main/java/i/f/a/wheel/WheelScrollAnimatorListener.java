/*
 * Tracks a wheel's scroll animation. It marks the wheel as animating while the animation runs.
 * When the animation ends, it reports the selected index to the wheel's selection listener, unless
 * the wheel's cancelled flag was set.
 */
package i.f.a.wheel;

import android.animation.Animator;

import com.zalrelin.screen.wheel.WheelView;

/**
 * 滚动完成回调监听器，用于获取滚动完成后的选中的值。
 *
 */
public class WheelScrollAnimatorListener implements Animator.AnimatorListener {
    public final WheelView wheelView;

    public WheelScrollAnimatorListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        wheelView.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        wheelView.animating = false;
        if (wheelView.cancelled) {
            // The flag is cleared here, so it suppresses the callback for one ended animation
            // only.
            wheelView.cancelled = false;
        } else {
            if (wheelView.onSelectedListener != null) {
                wheelView.onSelectedListener.onSelected(wheelView.getContext(), wheelView.selectedIndex);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
