/*
 * Receives events from the banner express ad shown in ShareActivity. Clicks, shows and render
 * failures are only logged, while a successful render puts the ad view into the activity's banner
 * layout. NativeAdLoadListener attaches it before calling render().
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrelin.screen.R;
import com.zalrelin.screen.ShareActivity;

public final class BannerAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ShareActivity activity;
    @Override
    public void onAdClicked(View view, int type) {
        Log.d("TAG", "onAdClicked");
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.d("TAG", "onAdShow");
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        Log.d("TAG", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first leaves the banner holding only this ad view, so a repeated render
        // replaces the old view instead of stacking.
        activity.bannerLayout.removeAllViews();
        activity.bannerLayout.addView(view);
    }
    public BannerAdListener(ShareActivity activity) {
        this.activity = activity;
    }
}
