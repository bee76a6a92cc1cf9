// Stand-in for the Pangle (ByteDance CSJ) ads SDK (com.bytedance.sdk.openadsdk.TTNativeExpressAd): a plain replacement.
// The stand-in never hands out an ad, so nothing implements it.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    View getExpressAdView();

    void setSlideIntervalTime(int intervalMillis);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void render();

    void destroy();
}
