/*
 * Offers two edit menus in a two-column grid and lets the user pick one video for the chosen menu.
 * A tap opens a single-video picker whose request code is that menu's id. onActivityResult then
 * checks the returned path, the file and its readable metadata, and starts VideoPlayActivity with
 * the path and that request code as intent_type. Any failed check shows a toast and starts
 * nothing. The ad view from AdFragment is appended to the llRoot layout.
 */
package app.task.adapter;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.EditMenu;
import com.zalrelin.screen.video.VideoPlayActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import app.video2.SavePathUtil;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VideoSelectFragment extends AdFragment {
    /**
     * Id-to-view cache used by getCachedView and cleared in onDestroyView.
     */
    public HashMap viewCache;
    
    /**
     * Data of the grid adapter; the click listener reads it by the same position the grid shows.
     */
    public final List<EditMenu> menus = new ArrayList<>();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "fragment onActivityResult" + "requestCode" + requestCode + "resultCode" + resultCode);
        // -1 is Activity.RESULT_OK; cancelled or failed picks go straight to the base class.
        if (resultCode == -1) {
            Intent intent = new Intent(this.getActivity(), VideoPlayActivity.class);
            data.getParcelableArrayListExtra("extra_result_selection");
            // The picker was limited to one item, so the first path is the chosen video.
            List<String> photos = data.getStringArrayListExtra("extra_result_selection_path");
            String path = photos.get(0);
            if (TextUtils.isEmpty(path)) {
                // The exception is thrown and caught at once; its only effect is a short toast
                // showing its message, and nothing leaves the method.
                try {
                    throw new RuntimeException("path must be not null !");
                } catch (RuntimeException e1) {
                    Toast.makeText(this.getActivity(), e1.getMessage(), 0).show();
                }
            } else {
                File videoFile = new File(path);
                // A path that names no existing file is refused the same way, with its own
                // message.
                if (!videoFile.exists()) {
                    try {
                        throw new RuntimeException("path file   not exists !");
                    } catch (RuntimeException e1) {
                        Toast.makeText(this.getActivity(), e1.getMessage(), 0).show();
                    }
                } else {
                    // a file the retriever cannot read is not accepted as a video
                    MediaMetadataRetriever mmr = null;
                    try {
                        mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(videoFile.getAbsolutePath());
                        // Key 9 is the platform's duration key. A missing value is skipped, while
                        // a value that is not a number makes Long.valueOf throw and sends control
                        // to the catch.
                        String duration = mmr.extractMetadata(9);
                        if (!TextUtils.isEmpty(duration)) {
                            Long.valueOf(duration);
                        }
                        // On success the retriever is released but mmr stays non-null, which lets
                        // the video through the check below.
                        mmr.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The failed retriever is released; clearing mmr here is the signal for
                        // the rejection branch below.
                        try {
                            if (mmr != null) {
                                mmr.release();
                            }
                        } catch (Exception ignored) {
                        }
                        mmr = null;
                    }
                    // For a file the retriever cannot open, setDataSource throws, mmr ends up
                    // null, and the user sees a toast instead of the player.
                    if (mmr == null) {
                        Toast.makeText(this.getActivity(), this.getString(2131624174), 0).show();
                        return;
                    }
                    // intent_type carries the request code, which is the id of the tapped menu,
                    // and intent_keycount is always 0 here.
                    intent.putExtra("intent_type", requestCode);
                    intent.putExtra("intent_keycount", 0);
                    intent.putExtra("param_path", photos.get(0));
                    Log.d("TAG", "start jump to VdieoPlayActivity with uri " + photos.get(0));
                    this.startActivity(intent);
                    // The base handler runs only after the player has been started; the refused
                    // cases return without it.
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView tv_path = (TextView) this.getCachedView(R.id.tv_path);
        Intrinsics.checkNotNullExpressionValue(tv_path, "tv_path");
        // The label shows a fixed prefix string followed by the path from SavePathUtil.
        tv_path.setText(this.getString(2131624187) + SavePathUtil.getSavePath());
        RecyclerView recyclerview = (RecyclerView) this.getCachedView(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(recyclerview, "recyclerview");
        recyclerview.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        // menus is emptied first, so a second onViewCreated on the same instance shows the pair
        // once.
        menus.clear();
        menus.add(new EditMenu(this.getString(2131624218), 4, 2131165317));
        menus.add(new EditMenu(this.getString(2131624239), 2, 2131165316));
        // Binds each EditMenu's icon resource and its name into the cell's image and text views.
        BaseQuickAdapter adapter = new BaseQuickAdapter(2131427413, this.menus) {
            public void convert(BaseViewHolder helper, Object item) {
                EditMenu menu = (EditMenu) item;
                if (helper != null) {
                    Intrinsics.checkNotNull(menu);
                    helper.setImageResource(2131230971, menu.getResource());
                }
                if (helper != null) {
                    helper.setText(2131231262, String.valueOf(menu != null ? menu.getName() : null));
                }
            }
        };
        RecyclerView recyclerview1 = (RecyclerView) this.getCachedView(R.id.recyclerview);
        Intrinsics.checkNotNullExpressionValue(recyclerview1, "recyclerview");
        recyclerview1.setAdapter(adapter);
        // the menu id doubles as the request code of the picker
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes menus, the same list the adapter shows.
                int menuId = VideoSelectFragment.this.menus.get(position).getId();
                Log.d("TAG", "onActivityResult Code " + menuId);
                // The picker offers video types only, shows no other media type, allows one
                // selection and has countable turned off.
                SelectionCreator selector = Matisse.from(VideoSelectFragment.this).choose(MimeType.ofVideo());
                SelectionSpec config = selector.mSelectionSpec;
                config.showSingleMediaType = true;
                config.themeId = 2131689674;
                config.countable = false;
                selector.maxSelectable(1);
                SelectionSpec spec = selector.mSelectionSpec;
                // Original-file mode is enabled, with originalMaxSize set to 10.
                spec.originalable = true;
                spec.originalMaxSize = 10;
                // GlideEngine loads the picker's thumbnails.
                GlideEngine engine = new GlideEngine();
                selector.mSelectionSpec.imageEngine = engine;
                // forResult starts the picker from this fragment with the menu id as request code,
                // so its result arrives in onActivityResult above.
                selector.forResult(menuId);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }
    
    /**
     * Cache hit returns the stored view; a miss searches the root view and stores the result; with
     * no root view it returns null.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Called from the ad load callback; the view is added at the end of llRoot.
     */
    public void addContentView(View view) {
        ((LinearLayout) this.getCachedView(R.id.llRoot)).addView(view);
    }
    
    /**
     * Inflated without a parent; the container argument is not used.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131427474, null);
        return view;
    }
    
}
