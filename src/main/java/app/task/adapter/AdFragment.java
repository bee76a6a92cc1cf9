/*
 * Gives a fragment a native express ad. When the host activity is created, it builds a one-ad slot
 * and, unless AppConfig.adEnabled is false, asks the ad SDK to load it. The loaded ad is rendered
 * and its view is passed to addContentView, which each subclass implements to place the view in
 * its own layout. The ad is kept in adView until onDestroy releases it.
 */
package app.task.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.core.AppConfig;
import app.video2.DisplayUtils;

import java.util.List;

public abstract class AdFragment extends Fragment {
    public TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
    
    public TTNativeExpressAd adView;
    
    /**
     * Called from the load callback with the rendered ad's view; the subclass decides where the
     * view goes.
     */
    public abstract void addContentView(View view);
    
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context activity = this.getActivity();
        DisplayUtils.getScreenWidth(this.getActivity());
        float density = activity.getResources().getDisplayMetrics().density;
    
        TTAdNative adNative = this.adNative;
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(350.0F, 0.0F).setAdLoadType(TTAdLoadType.PRELOAD).build();
        
        // With ads turned off the method returns before any request is made, so adView stays null.
        if (!AppConfig.adEnabled) {
            return;
        }
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                AdFragment fragment = AdFragment.this;
                // The slot asks for a count of one, and only the first entry of the list is used.
                fragment.adView = ads.get(0);
                fragment.adView.render();
                AdFragment.this.addContentView(AdFragment.this.adView.getExpressAdView());
            }
            
            public void onError(int code, String message) {
                Log.d("TAG23", "pangle Load Error" + message);
            }
        });
    }

    
    /**
     * A loaded ad is destroyed before the fragment itself is torn down; if no ad ever arrived,
     * adView is null and nothing is released.
     */
    public void onDestroy() {
        TTNativeExpressAd ad = this.adView;
        if (ad != null) {
            ad.destroy();
        }
        super.onDestroy();
    }
    
}
