/*
 * Handles the result of a native express ad request for ShareActivity. On success it stores the
 * first ad in the activity, sets its slide interval, attaches a BannerAdListener and then calls
 * render(). The rendered view then reaches the banner through onRenderSuccess. A failed request is
 * ignored.
 */
package app.core;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrelin.screen.ShareActivity;

import java.util.List;

public final class NativeAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ShareActivity activity;
    /**
     * 广告请求失败回调函数
     *
     * @param code    错误码
     * @param message 错误信息
     */
    @Override
    public void onError(int code, String message) {
    }

    /**
     * 广告请求成功回调函数
     *
     * @param ads 返回的 TTNativeExpressAd 对象的 List
     */
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list returns early, leaving activity.expressAd unchanged.
        if (ads == null || ads.size() == 0) {
            return;
        }
        // Only the first ad is kept; any further ads in the list are dropped.
        activity.expressAd = ads.get(0);

        TTNativeExpressAd ad = activity.expressAd;
        if (ad != null) {
            // 30 * 1000 is thirty seconds expressed in milliseconds.
            ad.setSlideIntervalTime(30 * 1000);
        }
        ShareActivity shareActivity = activity;
        TTNativeExpressAd loadedAd = shareActivity.expressAd;
        if (shareActivity == null) {
            throw null;
        } else {
            if (loadedAd != null) {
                // The listener is attached before render() so the render result is delivered to
                // it.
                loadedAd.setExpressInteractionListener(new BannerAdListener(shareActivity));
            }

            loadedAd = activity.expressAd;
            if (loadedAd != null) {
                loadedAd.render();
            }

        }
    }
    public NativeAdLoadListener(ShareActivity activity) {
        this.activity = activity;
    }
}
