/*
 * Lists recorded videos in a RecyclerView with a footer row and acts on them. onCreate builds a
 * VideoAdapter over the videos list, registers a receiver for the "intent_update_record" broadcast
 * and starts ReloadVideosTask; each such broadcast starts the task again on a new thread. The
 * VideoActionListener callbacks open players, share, show the path, or delete a file after
 * confirmation. A MediaObserver on external MediaStore files is registered in onResume and removed
 * in onPause, and handler redraws the list whenever it gets a message.
 */
package com.zalrelin.screen.ui.record;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.ShareActivity;
import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;
import com.zalrelin.screen.video.VideoPlayActivity;
import com.zalrelin.screen.widget.CommonTopBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.session.dao.VideoDao;
import app.splash.record.DeleteVideoTask;
import app.splash.record.VideoAdapter;
import app.splash.record.VideoItemClickListener;
import app.splash.record.ReloadVideosTask;
import app.video2.ShareHelper;
import app.ui.ConfirmDialog;
import app.ui.VideoActionDialog;
import app.text.format.util.TextBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 录制历史录频列表页
 */
public final class RecordVideoActivity extends BaseActivity implements VideoActionDialog.VideoActionListener {
    /**
     * Handed to the adapter both in its constructor and through setNewData, so the rows shown come
     * from this instance.
     */
    public List<Video> videos = new ArrayList<>();
    public BaseQuickAdapter<Video, BaseViewHolder> adapter;
    public RecyclerView recyclerView;

    /**
     * Every matching broadcast starts a separate thread, so several reloads can run at once if
     * broadcasts arrive close together.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Thread(new ReloadVideosTask(RecordVideoActivity.this)).start();
        }
    };

    public RecordVideoActivity() {
        // Neither the folder nor the pattern is kept
        new File("storage/emulated/0/Happy/Video");
        // folderName is already "Happy" here because field initializers run before the constructor
        // body, so this evaluates to "Happy%".
        String like = folderName + "%";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_record_video);

        CommonTopBar commontopbar = (CommonTopBar)findCachedView(R.id.commontopbar);
        commontopbar.setTitleText(R.string.record_videotitle);
        // The top bar's right-side image is hidden, leaving only the title.
        ImageView tvRightImage = (ImageView)commontopbar.getmRightImg();
        Intrinsics.checkNotNullExpressionValue(tvRightImage, "tvRight");
        tvRightImage.setVisibility(View.GONE);

        VideoDatabase videoDatabase = VideoDatabase.getInstance(this);
        Intrinsics.checkNotNullExpressionValue(videoDatabase, "VideoDatabase.getInstance(this)");

        this.videoDao = videoDatabase.getVideoDao();
        context = this;
        View findViewById = findViewById(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.recyclerview)");

        this.recyclerView = (RecyclerView)findViewById;
        this.adapter = new VideoAdapter(this, R.layout.item_video_screen, videos);
        // Inflated with a null parent, so the layout's root params are not resolved against the
        // list. The button text is then replaced with record_video_open_screens.
        final View footerView = LayoutInflater.from(this).inflate(R.layout.item_futter_screenview, null);
        ((TextView)footerView.findViewById(R.id.btn_op)).setText(R.string.record_video_open_screens);
        BaseQuickAdapter<Video, BaseViewHolder> baseQuickAdapter = adapter;
        if (baseQuickAdapter != null) {
            // The footer is added before setAdapter, so it is in place on the first layout pass.
            baseQuickAdapter.addFooterView(footerView);
            RecyclerView recyclerView2 = recyclerView;
            if (recyclerView2 != null) {
                BaseQuickAdapter<Video, BaseViewHolder> adapter = this.adapter;
                if (adapter != null) {
                    recyclerView2.setAdapter(adapter);
                    RecyclerView recyclerView3 = recyclerView;
                    if (recyclerView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    // Vertical and not reversed; it is set after setAdapter, which RecyclerView
                    // accepts in either order.
                    recyclerView3.setLayoutManager(new LinearLayoutManager(this, 1, false));
                    BaseQuickAdapter baseQuickAdapter2 = this.adapter;
                    if (baseQuickAdapter2 != null) {
                        baseQuickAdapter2.setNewData(this.videos);
                        BaseQuickAdapter baseQuickAdapter3 = this.adapter;
                        if (baseQuickAdapter3 != null) {
                            VideoItemClickListener onItemClickListener = new VideoItemClickListener(this);
                            baseQuickAdapter3.setOnItemClickListener(onItemClickListener);

                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("intent_update_record");
                            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app,
                            // and onDestroy unregisters this same receiver object.
                            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                            new Thread(new ReloadVideosTask(this)).start();
                            // Created only here. onResume registers it and onPause removes it, and
                            // both throw if it is still null.
                            this.observer = new MediaObserver(new Handler(Looper.getMainLooper()));


                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public void onPlayPath(String filepath) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(filepath), "video/*");
        startActivity(intent);
    }

    /**
     * Builds viewCache lazily. Null results are stored but count as misses, so missing ids are
     * searched again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onOpenVideo(Video video) {
        Intent activityIntent = new Intent(RecordVideoActivity.this, VideoPlayActivity.class);
        activityIntent.putExtra("intent_type", 4);
        activityIntent.putExtra("intent_keycount", 0);
        activityIntent.putExtra("param_video", video);
        activityIntent.putExtra("param_path", video != null ? video.mLocalPath : null);
        startActivity(activityIntent);

    }

    @Override
    public void onShareVideo(Video video) {
        Intent activityIntent = new Intent(RecordVideoActivity.this, VideoPlayActivity.class);
        activityIntent.putExtra("intent_type", 5);
        activityIntent.putExtra("intent_keycount", 0);
        activityIntent.putExtra("param_video", video);
        activityIntent.putExtra("param_path", video != null ? video.mLocalPath : null);
        startActivity(activityIntent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMoveVideo(Video video) {
        ConfirmDialog confirmDialog2 = new ConfirmDialog(this, getString(R.string.screen_recorder_delete_fail)) {

            @Override
            public void onConfirm() {
                dismiss();
                // The file is removed through ShareHelper on the main thread before
                // DeleteVideoTask starts on a background thread for the same video.
                ShareHelper.deleteVideo(video.mLocalPath, RecordVideoActivity.this, false);
                new Thread(new DeleteVideoTask(RecordVideoActivity.this, video)).start();
            }
        };
        confirmDialog2.show();
    }

    @Override
    public void onSharePath(String filepath) {
        // Shows the path as the dialog text; confirming just dismisses it.
        ConfirmDialog confirmDialog2 = new ConfirmDialog(this, TextBuilder.concat("", filepath), true) {
            @Override
            public void onConfirm() {
                dismiss();
            }
        };
        confirmDialog2.show();
    }

    @Override
    public void onMovePath(String filepath) {
        // Throws a NullPointerException before the intent is built if filepath is null.
        Intrinsics.checkNotNull((Object) filepath);
        Intent activityIntent = new Intent(RecordVideoActivity.this, ShareActivity.class);
        activityIntent.putExtra("intent_share", filepath);
        activityIntent.putExtra("intent_share_type", true);
        // Request code 2 comes back through onActivityResult above.
        startActivityForResult(activityIntent, 2);

    }

    @Override
    public void onOpenPath(String filepath) {
        ShareHelper.shareVideo(filepath, this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Removing the observer while paused means media changes are only observed while the
        // screen is visible.
        super.onPause();
        ContentResolver contentResolver = getContentResolver();
        MediaObserver mediaObserver = observer;
        if (mediaObserver != null) {
            contentResolver.unregisterContentObserver(mediaObserver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("observer");
            throw null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ContentResolver contentResolver = getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        MediaObserver mediaObserver = observer;
        if (mediaObserver != null) {
            // true also delivers changes for URIs under the external files URI, not only for that
            // URI itself.
            contentResolver.registerContentObserver(contentUri, true, mediaObserver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("observer");
            throw null;
        }
    }

    public VideoDao videoDao;
    public MediaObserver observer;
    public Context context;
    public String folderName = "Happy";

    /**
     * Created on the thread that constructs the activity; each message redraws all rows from the
     * current videos list. It throws if adapter is still null.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            RecyclerView.Adapter adapter = RecordVideoActivity.this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                super.handleMessage(msg);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    };


    public HashMap viewCache;



    /**
     * Delivers change notifications on the handler it is given, which onCreate binds to the main
     * looper.
     */
    public final class MediaObserver extends ContentObserver {
        @Override
        public void onChange(boolean selfChange) {
        }

        public MediaObserver(Handler handler) {
            super(handler);
        }
    }
}
