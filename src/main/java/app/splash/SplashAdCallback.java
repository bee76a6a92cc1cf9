/*
 * Handles the splash ad's load results for SplashActivity. On an error or a timeout it goes
 * straight to the main screen. On a successful load it puts the ad view in the fl_root container
 * and waits until the user skips the ad or the ad's time runs out, then does the same. Every exit
 * goes through SplashActivity.openMainAndFinish with the one stored activity.
 */
package app.splash;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zalrelin.screen.R;
import com.zalrelin.screen.ui.SplashActivity;

public final class SplashAdCallback implements TTAdNative.SplashAdListener {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("TAG", "onSplashonError"+message);
        SplashActivity.openMainAndFinish(activity);

    }

    @Override
    public void onTimeout() {
        Log.d("TAG", "onTimeout");
        SplashActivity.openMainAndFinish(activity);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        Log.d("TAG", "onSplashAdLoad");
        // A null ad returns at once, and this callback then never calls openMainAndFinish.
        if (ttSplashAd == null) {
            return;
        }

        //获取SplashView
        View view = ttSplashAd.getSplashView();
        //把SplashView 添加到ViewGroup中
        if (view != null && !activity.isFinishing()) {
            ((FrameLayout) activity.findCachedView(R.id.fl_root)).removeAllViews();
//将splashView 添加到当前Activity中.
            ((FrameLayout) activity.findCachedView(R.id.fl_root)).addView(view);
        }
        //设置SplashView的交互监听器
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            // Clicks and impressions need no action here, so only a skip or a time-over leaves the
            // splash screen.
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onAdSkip() {
                SplashActivity.openMainAndFinish(activity);
            }

            @Override
            public void onAdTimeOver() {
                SplashActivity.openMainAndFinish(activity);
            }
        });
    }
}
