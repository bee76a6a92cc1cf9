// Stand-in for the Pangle (ByteDance CSJ) ads SDK (com.bytedance.sdk.openadsdk.TTAdManager): a plain replacement.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    /** The context is not needed by the stand-in (callers may pass null). */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
