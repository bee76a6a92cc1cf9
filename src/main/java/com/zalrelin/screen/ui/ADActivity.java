/*
 * Loads a reward video ad when the screen starts, then sends the user on from a home menu entry.
 * onCreate reads the entry's id and name from the intent and asks the ad SDK for a reward video,
 * passing a listener that holds this activity. showRewardAd logs an analytics event. It then
 * either opens a one-video picker, whose result onActivityResult passes on to VideoPlayActivity,
 * or, for menu id 99, opens MineVideoActivity at once. Every path ends in finish.
 */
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
import com.zalrelin.screen.video.VideoPlayActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import app.splash.RewardAdListener;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ADActivity extends BaseActivity {

    public TTAdNative adNative;

    public int homeBottomViewId;

    public String homeBottomViewName;

    public TTRewardVideoAd rewardVideoAd;


    /**
     * For any menu id except 99, homeBottomViewName must be set; checkNotNull throws when the
     * intent carried no name.
     */
    public final void showRewardAd(int menuId) {
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
        if (menuId != 99) {
            HashMap<String, Object> hashMap = new HashMap<>();
            String str = homeBottomViewName;
            Intrinsics.checkNotNull(str);
            hashMap.put("eventName", str);
            MobclickAgent.onEventObject(this, "1001", hashMap);
            // The picker shows only videos, allows one item with no counter, and allows originals
            // with a maximum original size of 10.
            SelectionCreator model = Matisse.from(this).choose(MimeType.ofVideo());
            SelectionSpec config = model.mSelectionSpec;
            config.showSingleMediaType = true;
            config.themeId = 2131689674;
            config.countable = false;
            model.maxSelectable(1);
            SelectionSpec limitConfig = model.mSelectionSpec;
            limitConfig.originalable = true;
            limitConfig.originalMaxSize = 10;
            GlideEngine engine = new GlideEngine();
            model.mSelectionSpec.imageEngine = engine;
            // The pick comes back to onActivityResult, so this screen stays until then.
            model.forResult(menuId);
            return;
        } else {
            // Menu id 99 skips the picker and logs the event under a string resource instead of
            // the passed name.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("eventName", getString(2131624224));
            MobclickAgent.onEventObject(this, "1001", hashMap);
            startActivity(new Intent(this, MineVideoActivity.class));
        }
        // Only the menu-99 branch reaches this line, because the picker branch returns first.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427356);
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        // The id is 0 when the intent has no id; the name is null when absent.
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

    /**
     * The picked video opens in the editor with the menu id as its task, as on the home screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick starts nothing, but the screen still finishes below.
        if (resultCode == RESULT_OK) {
            Intent playIntent = new Intent(this, VideoPlayActivity.class);
            playIntent.putExtra("intent_type", requestCode);
            // maxSelectable(1) means the list holds the single chosen path, which index 0 takes.
            playIntent.putExtra("param_path", data.getStringArrayListExtra("extra_result_selection_path").get(0));
            startActivity(playIntent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }
}
