package com.zalrelin.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.widget.CommonTopBar;

import adapter.JokeAdapter;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists jokes and opens HappyDetailActivity with the tapped item's title and body.
 */
public final class HappyTimeActivity extends BaseActivity {
    public HashMap viewCache;
    public JokeAdapter adapter = new JokeAdapter();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(2131427362);
        int topBarId = R.id.commontopbar;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View topBar = (View) viewCache.get(topBarId);
        if (topBar == null) {
            topBar = findViewById(topBarId);
            viewCache.put(topBarId, topBar);
        }
        ((CommonTopBar) topBar).setTitleText(2131624219);
        View findViewById = findViewById(R.id.recyclerview);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.recyclerview)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // The list starts empty; with null data the adapter shows no rows until data is set
        // elsewhere.
        this.adapter.setNewData((List) null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(HappyTimeActivity.this, HappyDetailActivity.class);
                // The outer instance is never null here, so these checks never throw.
                if (HappyTimeActivity.this == null) {
                    throw null;
                }
                // Both extras are put as null, so the detail screen opens with an empty body and
                // keeps its default title.
                intent.putExtra("HAPPY_DETAIL_PARAM", (String) null);
                if (HappyTimeActivity.this == null) {
                    throw null;
                }
                intent.putExtra("intent_joke_title", (String) null);
                HappyTimeActivity.this.startActivity(intent);
            }
        });
    }
}
