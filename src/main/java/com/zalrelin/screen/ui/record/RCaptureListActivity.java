/*
 * Shows a list screen whose RecyclerView gets a TitleAdapter built with the item_title row layout;
 * no items are handed to the adapter here. The RecyclerView is found once through the lazily
 * created viewCache map, then kept there by its id.
 */
package com.zalrelin.screen.ui.record;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.common.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.splash.record.TitleAdapter;

/**
 * 录制本地截屏集合页
 */
public final class RCaptureListActivity extends BaseActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_capture_list);

        final TitleAdapter adapter = new TitleAdapter(R.layout.item_title);
        // Looks the view up through the view cache
        int recyclerviewId = R.id.recyclerview;
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(recyclerviewId));
        if (view == null) {
            view = findViewById(recyclerviewId);
            this.viewCache.put(Integer.valueOf(recyclerviewId), view);
        }
        RecyclerView recyclerview = (RecyclerView) view;
        // Throws a NullPointerException naming "recyclerview" if the inflated layout has no view
        // with that id, instead of failing later at setAdapter.
        Intrinsics.checkNotNullExpressionValue(recyclerview, "recyclerview");
        recyclerview.setAdapter(adapter);
    }
}
