/*
 * Lists jokes and opens one in detail. onCreate sets up a vertical RecyclerView with JokeAdapter,
 * then observes JokeViewModel's jokes so that each emitted list replaces the adapter's data. The
 * view model comes from a ViewModelProvider built on this activity. That provider asks
 * getDefaultViewModelProviderFactory for the Hilt factory, which depends on the component that
 * generatedComponent returns. A tap builds an intent for HappyDetailActivity carrying the joke's
 * content and title under the keys that activity reads.
 */
package com.zalrelin.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrelin.screen.bean.Joke;
import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.jetpack.viewmodel.JokeViewModel;
import com.zalrelin.screen.widget.CommonTopBar;

import adapter.JokeAdapter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HappyTimeActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public HashMap viewCache;
    public JokeAdapter adapter = new JokeAdapter();
    /**
     * Created on the first generatedComponent call and reused after that, so every call returns
     * the same component.
     */
    public ActivityComponentManager componentManager;

    /**
     * The activity's Hilt component, whose view-model map supplies JokeViewModel.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    /**
     * Supplies the Hilt view-model factory, which is what lets new ViewModelProvider(this)
     * construct JokeViewModel in onCreate.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }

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
        // Orientation 1 is vertical and not reversed; the divider below uses the same vertical
        // orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter.bindToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // The list starts empty; the jokes fetched from the server by JokeViewModel fill it.
        this.adapter.setNewData((List) null);
        // Each emission replaces the adapter's whole list rather than appending to it.
        new ViewModelProvider(this).get(JokeViewModel.class).jokes.observe(this, jokes -> this.adapter.setNewData((List) jokes));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(HappyTimeActivity.this, HappyDetailActivity.class);
                // The position indexes the adapter's current data, which is the latest list the
                // observer delivered.
                Joke joke = (Joke) quickAdapter.getData().get(position);
                if (HappyTimeActivity.this == null) {
                    throw null;
                }
                // The tapped joke's body and title.
                intent.putExtra("HAPPY_DETAIL_PARAM", joke.getContent());
                if (HappyTimeActivity.this == null) {
                    throw null;
                }
                intent.putExtra("intent_joke_title", joke.getTitle());
                HappyTimeActivity.this.startActivity(intent);
            }
        });
    }
}
