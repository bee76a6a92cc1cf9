/*
 * Drops clicks that come within one second of the last accepted one and passes the rest to
 * VideoPlayActivity.onSaveClick; the timestamp is static, so every instance shares one window.
 */
package app.video.click;

import android.view.View;

import com.zalrelin.screen.video.VideoPlayActivity;

import app.video.player.PlayPresenter;

//屏蔽快速点击
public abstract class DebouncedClickListener implements View.OnClickListener    {


    /**
     * 上一次执行点击事件的时间
     */
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // 1000毫秒内的点击不生效
        if (currentTime - lastClickTime >= 1000L) {
            // 重置点击的时间
            lastClickTime = currentTime;
            // 回调给点击事件的监听
            VideoPlayActivity.onSaveClick(((PlayPresenter) this).activity,v);

        }
    }
}
