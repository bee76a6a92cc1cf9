/*
 * Feeds each frame of a wheel's scroll animation into WheelView.updateOffset as the new offset,
 * with 0 as the second argument.
 */
package i.f.a.wheel;

import android.animation.ValueAnimator;

import com.zalrelin.screen.wheel.WheelView;

/**
 * 自动滚动时的动画回调监听器，用于处理动画中的滚动。
 *
 */
public class WheelScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WheelView wheelView;

    public WheelScrollUpdateListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; any other value
        // type fails this cast.
        int value = (Integer) animation.getAnimatedValue();
        WheelView.updateOffset(wheelView, value, 0);
    }
}
