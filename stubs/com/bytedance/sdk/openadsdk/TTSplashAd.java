// Stand-in for the Pangle (ByteDance CSJ) ads SDK (com.bytedance.sdk.openadsdk.TTSplashAd): a plain replacement.
// The stand-in never hands out an ad, so nothing implements it.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);
}
