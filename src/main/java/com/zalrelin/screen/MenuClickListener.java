/*
 * Handles the two home-screen buttons that MainActivity wires up. Action 0 logs an analytics event
 * and opens SettingActivity. Action 1 logs one and opens UserInfoActivity when a login user is
 * stored, or LoginActivity otherwise. Both log under event id "1002" with an "eventName" taken
 * from string resources, and the target activity is started through host.
 */
package com.zalrelin.screen;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalrelin.screen.ui.LoginActivity;
import com.zalrelin.screen.ui.UserInfoActivity;
import com.umeng.analytics.MobclickAgent;

import app.session.UserPrefs;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 or 1 makes onClick throw a
     * NullPointerException.
     */
    public final int action;
    /**
     * Must be a MainActivity: onClick casts it to get strings, the analytics context and
     * startActivity.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        int clickAction = this.action;
        if (clickAction != 0) {
            if (clickAction == 1) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("eventName", ((MainActivity) this.host).getString(2131624237));
                MobclickAgent.onEventObject((MainActivity) this.host, "1002", hashMap);
                Intent intent;
                if (UserPrefs.getInstance().getLoginUser((MainActivity) this.host) != null) {
                    Intrinsics.checkExpressionValueIsNotNull(view, "it");
                    Context context = view.getContext();
                    // The intent's context comes from the clicked view, while the launch goes
                    // through host.
                    intent = new Intent(context, UserInfoActivity.class);
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(view, "it");
                    Context context = view.getContext();
                    intent = new Intent(context, LoginActivity.class);
                }
                ((MainActivity) this.host).startActivity(intent);
                return;
            }
            throw null;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("eventName", ((MainActivity) this.host).getString(2131624233));
        MobclickAgent.onEventObject((MainActivity) this.host, "1002", hashMap);
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        Context context = view.getContext();
        Intent intent = new Intent(context, SettingActivity.class);
        ((MainActivity) this.host).startActivity(intent);
    }

    public MenuClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }
}
