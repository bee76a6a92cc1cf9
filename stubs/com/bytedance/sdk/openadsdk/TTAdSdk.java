// Stand-in for the Pangle (ByteDance CSJ) ads SDK (com.bytedance.sdk.openadsdk.TTAdSdk): a plain replacement that
// talks to no ad service. Its ad loaders load nothing and report "no ad" through the listener's onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /** Nothing to set up here; reports success. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
