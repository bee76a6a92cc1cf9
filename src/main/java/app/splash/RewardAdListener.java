/*
 * Drives a rewarded video ad for ADActivity: a loaded ad is stored on the activity and given an
 * interaction listener, the no-argument cache callback shows it and clears the field, and a reward
 * verification resets key_count in shareData. Closing, skipping, a video error or a load error
 * each continue by calling showRewardAd(homeBottomViewId), but only when homeBottomViewName is
 * set.
 */
package app.splash;

import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalrelin.screen.ui.ADActivity;

public final class RewardAdListener implements TTAdNative.RewardVideoAdListener
{
    public final ADActivity activity;
    public RewardAdListener(ADActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad)
    {
        // Stored so onRewardVideoCached can show it later; that callback depends on this one
        // having run first.
        activity.rewardVideoAd = ad;
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("TAG", "Callback --> rewardVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("TAG", "Callback --> onAdVideoBarClick ");
            }

            @Override
            public void onAdClose() {
                Log.d("TAG", "Callback --> onAdClose ");
                if (activity.homeBottomViewName != null) {
                    // Only close, video error and skip continue here; onVideoComplete only logs,
                    // so the flow resumes when the user closes the ad.
                    activity.showRewardAd(activity.homeBottomViewId);
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d("TAG", "Callback --> onVideoComplete ");
            }

            @Override
            public void onVideoError() {
                Log.d("TAG", "Callback --> onVideoError ");
                if (activity.homeBottomViewName != null) {
                    activity.showRewardAd(activity.homeBottomViewId);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.d("TAG", "Callback --> onRewardVerify ");
                // Mode 0 is MODE_PRIVATE; commit writes the zero before returning.
                SharedPreferences.Editor editor = activity.getSharedPreferences("shareData", 0).edit();
                editor.putInt("key_count", 0);
                editor.commit();
            }

            @Override
            public void onSkippedVideo() {
                Log.d("TAG", "Callback --> onSkippedVideo ");
                if (activity.homeBottomViewName != null) {
                    activity.showRewardAd(activity.homeBottomViewId);
                }
            }
        });
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {

    }

    @Override
    public void onRewardVideoCached() {
        // Shows the ad stored by onRewardVideoAdLoad under a custom scene tag.
        activity.rewardVideoAd.showRewardVideoAd(activity,
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
        // Cleared after showing so the same ad object is not kept on the activity.
        activity.rewardVideoAd = null;
    }

    /**
     * No ad to show: goes on as after the ad.
     */
    @Override
    public void onError(int code, String message) {
        if (activity.homeBottomViewName != null) {
            activity.showRewardAd(activity.homeBottomViewId);
        }
    }
}
