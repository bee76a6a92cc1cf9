/*
 * Receives the ad SDK's initialisation result; success is ignored, and a failure logs only its
 * message under tag TAG.
 */
package app.splash;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class AdInitCallback implements TTAdSdk.InitCallback
{
    @Override
    public void success() {

    }

    @Override
    public void fail(int code, String message) {
        Log.d("TAG", String.valueOf(message));
    }
}
