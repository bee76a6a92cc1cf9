/*
 * Lists the audio and video files found directly in one storage folder, newest first, and offers
 * actions on each file. scanMaterials builds the allowed extensions, lets VideoFileFilter fill a
 * list while the folder is listed, sorts that list and copies it into the shared materials list.
 * onCreate binds that list to the adapter, and later rescans replace the adapter's data through
 * setNewData. A rescan runs from the top-bar menu, after a confirmed delete, and when the screen
 * started with request code 2 returns. A media store observer is registered while the screen is
 * resumed and unregistered on pause.
 */
package com.zalrelin.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelin.screen.bean.NewItem;
import com.zalrelin.screen.common.BaseActivity;
import com.zalrelin.screen.dao.Material;
import com.zalrelin.screen.widget.CommonTopBar;

import h.b0.CommonUtils;

import app.core.MineVideoClickListener;
import app.feature.common.util.MyUtils;
import app.video.formats.VideoFormats;
import app.ui.ConfirmDialog;
import app.ui.MaterialActionDialog;
import app.video2.DisplayUtils;
import app.video2.ShareHelper;
import app.video2.TimeFormatter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MineVideoActivity extends BaseActivity implements MaterialActionDialog.MaterialActionListener {
    /**
     * Built in onCreate; the rescan menu, a confirmed delete and the request-code-2 result each
     * replace its data through setNewData.
     */
    public BaseQuickAdapter<Material, BaseViewHolder> mineVideoAdapter;
    public RecyclerView recyclerView;
    /**
     * Refilled in place by scanMaterials (cleared, then refilled), so it holds the same files in
     * the same order as the last rescan; row taps index into it by position.
     */
    public List<Material> materials = new ArrayList<>();
    /**
     * Set to this activity in onCreate; the row binder reads it and casts it back to
     * MineVideoActivity for Glide.
     */
    public Context context;
    /**
     * Created at the end of onCreate, so it is set before onResume registers it and onPause
     * unregisters it.
     */
    public MediaStoreObserver observer;

    /**
     * Its callbacks run on the thread of the handler passed in, here the main looper.
     */
    public final class MediaStoreObserver extends ContentObserver {

        public MediaStoreObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
        }

    }

    /**
     * Folder that scanMaterials lists; only its direct entries are read, not those of subfolders.
     */
    public File videoDir = new File(MyUtils.getBaseStorageDirectory());
    public String appFolder = "Happy";

    public MineVideoActivity() {
        String suffix = appFolder + '%';
    }

    /**
     * Orders materials newest first by timeModified. Both values are unboxed, so a null
     * timeModified throws a NullPointerException.
     */
    public static final class ModifiedTimeComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            Material f1 = (Material) o1;
            Material f2 = (Material) o2;
            // Example: times 200 and 100 give i = 100 > 0, so the result is -1 and the item at 200
            // comes first; equal times give 0.
            final long i = f1.timeModified - f2.timeModified;
            if (i > 0) {
                return -1;
            } else {
                return i == 0 ? 0 : 1;
            }
        }
        @Override
        public boolean equals(Object obj) {
            return true;
        }
    }

    /**
     * The row adapter; activity is the screen that the row menu reports to.
     */
    public abstract class MaterialAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
        public final MineVideoActivity activity = MineVideoActivity.this;

        public MaterialAdapter(int layoutResId, List<Material> data) {
            super(layoutResId, data);
        }
    }

    /**
     * The top bar's menu of the list's own actions: rescan the folder.
     */
    public static final class ContextMenuDialogFragment extends DialogFragment {
        /**
         * Builds a one-item list dialog; choosing the item rescans the folder and hands the new
         * list to the adapter. The cast in the click handler needs the fragment to be hosted by a
         * MineVideoActivity.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext()).setItems(new String[]{"刷新"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MineVideoActivity activity = (MineVideoActivity) requireActivity();
                    activity.mineVideoAdapter.setNewData(activity.loadMaterials());
                }
            }).create();
        }
    }

    /**
     * A single instance per activity, shown again on each tap of the top bar's right icon.
     */
    public DialogFragment contextMenuDialogFragment = new ContextMenuDialogFragment();

    /**
     * Shows the menu only when no fragment with this tag is attached, so quick repeated taps do
     * not try to show the same fragment twice.
     */
    public static final void verifyContextMenuDialog(MineVideoActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag("ContextMenuDialogFragment") == null) {
            activity.contextMenuDialogFragment.show(activity.getSupportFragmentManager(), "ContextMenuDialogFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The content view must be set first, because every view lookup below, cached or not,
        // depends on it.
        setContentView(2131427359);

        ((CommonTopBar) findCachedViewById(R.id.commontopbar)).setTitleText(2131624224);

        // The top bar's right image is made visible and opens the refresh menu when tapped.
        ImageView tvRight = ((CommonTopBar) findCachedViewById(R.id.commontopbar)).getmRightImg();
        Intrinsics.checkNotNullExpressionValue(tvRight, "tvRight");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MineVideoActivity.verifyContextMenuDialog(MineVideoActivity.this);
            }
        });
        View view = findViewById(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recyclerview)");
        this.recyclerView = (RecyclerView) view;
        this.context = this;
        // The adapter starts with no data; setNewData further down gives it the materials list.
        // convert binds one row for each Material.
        this.mineVideoAdapter = new MaterialAdapter(2131427420, (List) null) {
            @Override
            public void convert(BaseViewHolder helper, Material item) {
                Context context = MineVideoActivity.this.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }

                // Thumbnail edge of 120 dp converted to pixels; it is used as both width and
                // height, so Glide loads a square, center-cropped image with a placeholder until
                // it is ready.
                int size = DisplayUtils.dpToPx(context, 120.0F);
                context = MineVideoActivity.this.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }

                Glide.with((MineVideoActivity) context).load(item != null ? item.filePath : null).placeholder(2131165386).centerCrop().override(size, size).into((ImageView) helper.getView(R.id.imageIV));
                String title = item != null ? item.title : null;
                helper.setText(R.id.caption, title);
                // Modified time shown as a date plus hours and minutes.
                String saveTime = MineVideoActivity.this.generateTimeRemaining(item.timeModified);

                helper.setText(R.id.saveTimeTV, saveTime);
                TextView durationView = (TextView) helper.getView(R.id.tv_duration);
                // The tv_duration view is given the human-readable file size.
                String fileSize = CommonUtils.formatSize(Long.valueOf(item.fileSize));
                TimeFormatter.formatTime((int) item.duration.longValue());
                durationView.setText(fileSize);

                // The row's menu icon gets a listener that holds this adapter and the row's
                // Material.
                MineVideoClickListener listener = new MineVideoClickListener(this, item);

                helper.getView(R.id.imgMenu).setOnClickListener(listener);
            }
        };
        // Fills materials before the adapter is attached; the returned list is not used here.
        loadMaterials();
        View headView = LayoutInflater.from(this).inflate(2131427433, null);
        ((TextView) headView.findViewById(R.id.tvTitle)).setText(2131624162);
        BaseQuickAdapter<Material, BaseViewHolder> adapter = this.mineVideoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mineVideoAdapter");
        }
        adapter.addHeaderView(headView);

        RecyclerView recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        BaseQuickAdapter<Material, BaseViewHolder> currentAdapter = this.mineVideoAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mineVideoAdapter");
        }

        recycler.setAdapter(currentAdapter);
        recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }

        // Vertical orientation, not reversed.
        recycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = this.mineVideoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mineVideoAdapter");
        }

        // Binds the adapter to the shared materials list, which scanMaterials refills in place on
        // every rescan.
        adapter.setNewData(this.materials);
        adapter = this.mineVideoAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mineVideoAdapter");
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A tap takes the file path at that position in materials and opens ShareActivity
                // with it; a null path fails at checkNotNull with an exception.
                List<Material> list = MineVideoActivity.this.materials;
                String filePath = null;
                Material material;
                if (list != null && (material = list.get(position)) != null) {
                    filePath = material.filePath;
                }

                MineVideoActivity activity = MineVideoActivity.this;
                Intrinsics.checkNotNull((Object) filePath);
                activity.shareFile(filePath);
            }
        });
        // Observer callbacks are delivered on the main thread.
        this.observer = new MediaStoreObserver(new Handler(Looper.getMainLooper()));
    }


    /**
     * Formats epoch milliseconds with the pattern yyyy-MM-dd HH:mm (24-hour clock, minute
     * precision) in the device's default locale and time zone; unboxing a null timeModified
     * throws.
     */
    private final String generateTimeRemaining(Long timeModified) {
        // 格式化视频的保存时间
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateformat.format(new Date(timeModified));
    }

    /**
     * Rescans with both the video and the audio extensions enabled.
     */
    public final List<Material> loadMaterials() {
        boolean isCheckVideo = true;
        boolean isCheckAudio = true;
        return scanMaterials(isCheckVideo, isCheckAudio);
    }

    /**
     * Builds the extension list, lists the folder through VideoFileFilter, sorts the result newest
     * first, then copies it into materials.
     */
    public final List<Material> scanMaterials(boolean checkVideo, boolean checkAudio) {
        List<Material> list = (new ArrayList<>());
        ArrayList availableVideoFormats = new ArrayList();
        // Each format name becomes a dot-prefixed extension: a name mp4 becomes .mp4. Video and
        // audio share one list, so a name in both types is simply added twice, and contains()
        // still matches it.
        if (checkVideo) {
            Iterable videoItems = VideoFormats.getFormatsByType("Video");
            ArrayList videoResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(videoItems, 10));
            java.util.Iterator videoIterator = videoItems.iterator();

            while (videoIterator.hasNext()) {
                NewItem item = (NewItem) videoIterator.next();
                videoResults.add(Boolean.valueOf(availableVideoFormats.add("." + item.getName())));
            }
        }

        if (checkAudio) {
            Iterable audioItems = VideoFormats.getFormatsByType("Audio");
            ArrayList audioResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(audioItems, 10));
            java.util.Iterator audioIterator = audioItems.iterator();

            while (audioIterator.hasNext()) {
                NewItem item = (NewItem) audioIterator.next();
                audioResults.add(Boolean.valueOf(availableVideoFormats.add("." + item.getName())));
            }
        }

        // The filter appends every matching entry to list as a side effect, and the returned array
        // is ignored. If videoDir is missing or not a directory, listFiles returns null without
        // calling the filter, and the result stays empty.
        videoDir.listFiles(new VideoFileFilter(availableVideoFormats, list));
        Collections.sort(list, new ModifiedTimeComparator());

        // Copies into materials in place instead of replacing the reference, so code holding that
        // list sees the new contents.
        List<Material> current = materials;
        if (current != null) {
            current.clear();
        }

        List<Material> target = materials;
        if (target != null) {
            target.addAll(list);
        }

        // A new list each call; callers pass it to setNewData, after which the adapter holds this
        // list rather than materials.
        return list;
    }

    @Override
    public void onShareFile(String filepath) {
        Intrinsics.checkNotNullParameter(filepath, "filepath");
        // Sharing is handed to ShareHelper together with this activity.
        ShareHelper.shareVideo(filepath, this);
    }

    @Override
    public void onShowPath(final String filepath) {
        (new ConfirmDialog(this, "" + filepath, true) {
            @Override
            public void onConfirm() {
                this.dismiss();
            }
        }).show();
    }

    @Override
    public void onPlayFile(String filepath) {
        // Play goes through the same ShareActivity screen as a row tap.
        Intrinsics.checkNotNull((Object) filepath);
        shareFile(filepath);
    }

    @Override
    public void onOpenWith(String filepath) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // FileProvider requires this authority to match a provider declared for the package and
        // the file to lie under one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".TTFileProvider", new File(filepath));
        intent.setDataAndType(uri, "video/*");
        // Lets the receiving app read the content URI for this request.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onDeleteFile(final String filepath) {
        (new ConfirmDialog(this, "确定要删除吗？") {
            @Override
            public void onConfirm() {
                this.dismiss();
                ShareHelper.deleteVideo(filepath, MineVideoActivity.this, false);
                List<Material> materialList = MineVideoActivity.this.loadMaterials();
                BaseQuickAdapter<Material, BaseViewHolder> adapter = mineVideoAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mineVideoAdapter");
                }

                adapter.setNewData(materialList);
            }
        }).show();
    }

    public final void shareFile(final String filepath) {
        Intrinsics.checkNotNullParameter(filepath, "filepath");
        // Starts ShareActivity with the path and a true share-type flag; request code 2 makes
        // onActivityResult rescan once that screen returns.
        Intent intent = new Intent((Context) this, ShareActivity.class);
        Intent videoIntent = intent.putExtra("intent_share", filepath);
        Intent shareIntent = videoIntent.putExtra("intent_share_type", true);
        startActivityForResult(shareIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rescans for request code 2 whatever the result code; every request code still reaches
        // super.
        if (requestCode == 2) {
            List<Material> materialList = loadMaterials();
            BaseQuickAdapter<Material, BaseViewHolder> adapter = mineVideoAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mineVideoAdapter");
            }

            adapter.setNewData(materialList);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        ContentResolver contentResolver = this.getContentResolver();
        MediaStoreObserver currentObserver = this.observer;
        if (currentObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("observer");
        }

        // Unregisters the observer that onResume registered; the two calls must stay paired.
        contentResolver.unregisterContentObserver((ContentObserver) currentObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ContentResolver contentResolver = this.getContentResolver();
        // Watches the external Files collection and, with notifyForDescendants set to true, every
        // URI under it.
        Uri contentUri = MediaStore.Files.getContentUri("external");
        MediaStoreObserver currentObserver = this.observer;
        if (currentObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("observer");
        }

        contentResolver.registerContentObserver(contentUri, true, (ContentObserver) currentObserver);
    }

    /**
     * Returns the view for an id, looking it up with findViewById only on a cache miss; call it
     * only after setContentView. A view that is not found is stored as null, and the next call
     * looks it up again.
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

    /**
     * Map from view id to View, created on the first findCachedViewById call.
     */
    public HashMap viewCache;
}
