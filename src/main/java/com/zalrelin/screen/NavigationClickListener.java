/*
 * Starts one of six destinations from the settings list, chosen by the fixed index given at
 * construction. Indexes 0 to 4 build an intent for an activity from the clicked view's context and
 * start it through the settings activity. Index 5 opens this app's store details page, and any
 * other index throws a NullPointerException.
 */
package com.zalrelin.screen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalrelin.screen.ui.FadeBackActivity;
import com.zalrelin.screen.ui.MultiTaskActivity;
import com.zalrelin.screen.video.IntroActivity;
import com.zalrelin.screen.video.PrivacyActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A settings row's click: target, the settings screen, starts the screen of the row's index.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 to 5, fixed per row by SettingActivity.
     */
    public final int index;
    public final SettingActivity target;

    public NavigationClickListener(int index, SettingActivity target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        Intent intent;
        Context context;

        // Each case builds its intent from the clicked view's context but starts it through
        // target.
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(it, "it");
                context = it.getContext();
                intent = new Intent(context, HappyTimeActivity.class);
                this.target.startActivity(intent);
                return;
            case 1:
                Intrinsics.checkNotNullExpressionValue(it, "it");
                context = it.getContext();
                intent = new Intent(context, IntroActivity.class);//使用说明
                this.target.startActivity(intent);
                return;
            case 2:
                Intrinsics.checkNotNullExpressionValue(it, "it");
                context = it.getContext();
                intent = new Intent(context, PrivacyActivity.class);//隐私协议
                // The privacy screen receives intent_agree_type set to 1.
                int intentAgree = 1;
                intent.putExtra("intent_agree_type", intentAgree);

                this.target.startActivity(intent);
                return;
            case 3:
                Intrinsics.checkNotNullExpressionValue(it, "it");
                context = it.getContext();
                intent = new Intent(context, FadeBackActivity.class);
                this.target.startActivity(intent);
                return;
            case 4:
                Intrinsics.checkNotNullExpressionValue(it, "it");
                context = it.getContext();
                intent = new Intent(context, MultiTaskActivity.class);//多任务
                this.target.startActivity(intent);
                return;
            case 5:
                Activity activity = this.target;
                // throw null raises a NullPointerException when no target was given.
                if (activity == null) {
                    throw null;
                }

                try {
                    // Opens the store details page of this app, limited to one store app.
                    // If no app handles it, the ActivityNotFoundException is caught and logged.
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(\"market://details?id=$appPkg\")");
                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                    marketIntent.setData(uri);
                    // The store package is set whenever the constant is non-empty, so the intent
                    // can resolve only to that package.
                    if (!TextUtils.isEmpty("com.huawei.appmarket")) {
                        marketIntent.setPackage("com.huawei.appmarket");
                    }
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException exception) {
                    // The failure is only logged, so the click has no visible effect.
                    Log.e("TAG23", "navigateToMarket: no market app installed", (Throwable) exception);
                }
                return;
            default:
                // Indexes outside 0 to 5 throw a NullPointerException.
                throw null;
        }
    }
}
