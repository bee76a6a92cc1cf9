package com.zalrelin.screen.ui;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalrelin.screen.HappyStoreKt;
import com.zalrelin.screen.MineVideoActivity;
import com.zalrelin.screen.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import app.splash.RewardAdListener;

import i.k.a.k_2;
import i.k.a.n.a.c;

import java.util.HashMap;

import m.s.c.j_2;

public final class ADActivity extends BaseActivity {

    public TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);

    public int homeBottomViewId;

    public String homeBottomViewName;

    public TTRewardVideoAd rewardVideoAd;


    public final void showRewardAd(int videoTitleResId) {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (videoTitleResId != 99) {
            HashMap<String, Object> hashMap = new HashMap<>();
            String str = homeBottomViewName;
            j_2.a(str);
            hashMap.put("eventName", str);
            MobclickAgent.onEventObject(this, "1001", hashMap);
            k_2 model = new i.k.a.a(this).a(i.k.a.b.a());
            c config = model.b_3;
            config.c = true;
            config.d = 2131689674;
            config.f = false;
            model.b(1);
            c limitConfig = model.b_3;
            limitConfig.s = true;
            limitConfig.u = 10;
            i.k.a.l.b.a engine = new i.k.a.l.b.a();
            model.b_3.p = engine;
            model.a(videoTitleResId);
        } else {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("eventName", getString(2131624224));
            MobclickAgent.onEventObject(this, "1001", hashMap);
            startActivity(new Intent(this, MineVideoActivity.class));
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427356);
        homeBottomViewId = getIntent().getIntExtra("intnet_homebottomview_id", 0);
        homeBottomViewName = getIntent().getStringExtra("intnet_homebottomview_name");
        HappyStoreKt.getHappyStore(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setUserID("tag123")
                .setMediaExtra("media_extra")
                .setOrientation(android.R.attr.orientation)
                .build();

        adNative.loadRewardVideoAd(adSlot, new RewardAdListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }
}
