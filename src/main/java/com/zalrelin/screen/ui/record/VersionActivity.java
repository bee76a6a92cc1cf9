/*
 * Shows an about screen with a version line and three links. The version line joins the
 * about_version_code string with the installed versionName of the package "com.zalrelin.screen".
 * Clicks on the three text views go to LinkClickListener with indices 0, 1 and 2 and this
 * activity. Views are fetched through findCachedView, which remembers findViewById results by id.
 */
package com.zalrelin.screen.ui.record;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.common.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.LinkClickListener;

/**
 * App 版本介绍页
 */
public final class VersionActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        TextView tvAppVersion = (TextView) findCachedView(R.id.tv_app_version);
        StringBuilder builder = new StringBuilder().append(getString(R.string.about_version_code));
        // Falls back to an empty version name when it cannot be read
        String versionName = "";
        try {
            PackageManager packageManager = getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "context.getPackageManager()");
            versionName = packageManager.getPackageInfo("com.zalrelin.screen", 0).versionName;
            // If versionName is null this throws a NullPointerException, and the catch below turns
            // it into an empty name, the same outcome as NameNotFoundException for a missing
            // package.
            Intrinsics.checkNotNullExpressionValue(versionName, "packageInfo.versionName");
            if (TextUtils.isEmpty(versionName)) {
                versionName = "";
            }
        } catch (Exception e) {
            versionName = "";
            e.printStackTrace();
        }
        // With no readable version, the label shows only the about_version_code text.
        tvAppVersion.setText(builder.append(versionName).toString());

        TextView tv_yinsi_zhengce = (TextView) findCachedView(R.id.tv_yinsi_zhengce);
        tv_yinsi_zhengce.setOnClickListener(new LinkClickListener(0,  this));
        TextView tv_use_xieyi = (TextView) findCachedView(R.id.tv_use_xieyi);
        tv_use_xieyi.setOnClickListener(new LinkClickListener(1,this));
        TextView tv_fade_back = (TextView) findCachedView(R.id.tv_fade_back);
        tv_fade_back.setOnClickListener(new LinkClickListener(2, this));
    }


    /**
     * Creates viewCache on the first call. A null lookup is stored but treated as a miss, so that
     * id is looked up again the next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));

        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    public HashMap viewCache;
}
