/*
 * Shows recorded videos from the app's VideoDatabase in a vertical list. onCreate wires a
 * HistoryAdapter to the shared videos list, routes item taps to VideoPlayClickListener, and starts
 * LoadHistoryTask on a new thread with the activity and the VideoDao. Views come through
 * findCachedView, which remembers findViewById results in viewCache. A handler built in the
 * constructor redraws the list whenever it receives a message.
 */
package com.zalrelin.screen.ui.record;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.splash.record.HistoryAdapter;
import app.splash.record.LoadHistoryTask;
import app.splash.record.VideoPlayClickListener;
import app.session.dao.VideoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 录制历史页
 */
public final class RHistoryActivity extends BaseActivity {
    public BaseQuickAdapter<Video, BaseViewHolder> adapter;
    /**
     * Final and passed to the adapter in onCreate, so any code that fills it works on this one
     * instance.
     */
    public final List<Video> videos = new ArrayList();

    /**
     * Creates the map on first use and fills it per id. When findViewById returns null, null is
     * stored, which the next lookup treats as a miss, so an absent id is searched again on each
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.act_history);

        VideoDatabase videoDatabase = VideoDatabase.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(videoDatabase, "VideoDatabase.getInstance(this)");
        VideoDao videoDao = videoDatabase.getVideoDao();
        Intrinsics.checkNotNullExpressionValue(videoDao, "videodao");
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal top-down
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter = new HistoryAdapter(this, 2131427416, this.videos);
        VideoPlayClickListener onItemClickListener = new VideoPlayClickListener(this);
        (adapter).setOnItemClickListener(onItemClickListener);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        BaseQuickAdapter<Video, BaseViewHolder> baseQuickAdapter = this.adapter;
        if (baseQuickAdapter != null) {
            recyclerView2.setAdapter(baseQuickAdapter);
            Intrinsics.checkNotNullParameter(videoDao, "videodao");
            // Runs on a fresh thread each time onCreate runs, after the adapter is already
            // attached to the RecyclerView.
            new Thread(new LoadHistoryTask(this, videoDao)).start();
            super.onCreate(savedInstanceState);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public HashMap viewCache;

    public RHistoryActivity() {
        // The handler is created here but not kept
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the looper of the thread that constructed the activity, and redraws
                // every row from the current list before default handling.
                Intrinsics.checkNotNullParameter(msg, "msg");
                RecyclerView.Adapter adapter = RHistoryActivity.this.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    super.handleMessage(msg);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        };
    }
}
