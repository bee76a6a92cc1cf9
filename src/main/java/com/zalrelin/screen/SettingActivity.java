/*
 * Settings screen: onCreate inflates its layout, gives each row a click listener and sets the top
 * bar title. Rows that open screens get a NavigationClickListener with an index from 0 to 5, while
 * the privacy and update rows share static WebViewClickListener instances. Views are fetched
 * through a per-activity cache keyed by id.
 */
package com.zalrelin.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.widget.CommonTopBar;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivity extends BaseActivity {
    public CommonTopBar topBar;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427370);
        HappyStoreKt.getHappyStore(this);
        // Each row's index selects its destination in NavigationClickListener: 0 for this row, 1
        // for the about row.
        TextView textView = (TextView) this.findCachedViewById(R.id.tv_happy_one);
        textView.setOnClickListener(new NavigationClickListener(0, this));
        textView = (TextView) this.findCachedViewById(R.id.tv_about_info);
        textView.setOnClickListener(new NavigationClickListener(1, this));
        textView = (TextView) this.findCachedViewById(R.id.tv_about_privacy);
        // Shared static listener that opens the web view screen.
        textView.setOnClickListener(WebViewClickListener.privacyListener);
        textView = (TextView) this.findCachedViewById(R.id.tv_about_agreement);
        // The agreement row uses index 2, which opens PrivacyActivity.
        textView.setOnClickListener(new NavigationClickListener(2, this));
        textView = (TextView) this.findCachedViewById(R.id.tv_about_update);
        // The update listener has index 1, which ignores the click.
        textView.setOnClickListener(WebViewClickListener.updateListener);
        textView = (TextView) this.findCachedViewById(R.id.tv_fade_back);
        textView.setOnClickListener(new NavigationClickListener(3, this));
        textView = (TextView) this.findCachedViewById(R.id.tv_multi);
        textView.setOnClickListener(new NavigationClickListener(4, this));
        textView = (TextView) this.findCachedViewById(R.id.tv_discuss_store);
        textView.setOnClickListener(new NavigationClickListener(5, this));

        View view = this.findViewById(R.id.commontopbar);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.commontopbar)");
        this.topBar = (CommonTopBar) view;
        // Title comes from a string resource, set after the top bar is found.
        this.topBar.setTitleText(2131624233);
    }

    /**
     * Returns the view for an id, calling findViewById only on a cache miss, and only after
     * setContentView; a missing view is stored as null and looked up again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
