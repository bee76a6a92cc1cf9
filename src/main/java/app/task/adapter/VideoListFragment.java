/*
 * Lists saved videos vertically and carries out the actions chosen for them. onResume starts a
 * VideoLoadTask on a new thread every time, and background work reports back through handler,
 * where message 100 refreshes the adapter. The VideoActionListener callbacks share a file, play
 * it, hand it to ShareActivity, or, after confirmation, delete the file and then its database row
 * through DeleteVideoTask. videos is the adapter's data and the list the row click listener
 * indexes by position.
 */
package app.task.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrelin.screen.R;
import com.zalrelin.screen.ShareActivity;
import com.zalrelin.screen.dao.database.Video;

import app.ui.ConfirmDialog;
import app.ui.VideoActionDialog;
import app.video2.ShareHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VideoListFragment extends Fragment implements VideoActionDialog.VideoActionListener {
    public BaseQuickAdapter<Video, BaseViewHolder> adapter;
    /**
     * Final, so the adapter and DeleteVideoTask work on the same list; DeleteVideoTask removes
     * entries through the handler.
     */
    public final List<Video> videos = new ArrayList<>();
    
    public void onMovePath(String filepath) {
        Intrinsics.checkNotNull(filepath);
        // The path goes to ShareActivity under intent_share with intent_share_type set to true,
        // and request code 2 tags the returned result.
        Intent intent = new Intent(this.getActivity(), ShareActivity.class);
        intent.putExtra("intent_share", filepath);
        intent.putExtra("intent_share_type", true);
        this.startActivityForResult(intent, 2);
    }
    
    public void onShareVideo(Video video) {
    }
    
    public void onMoveVideo(Video video) {
    }
    
    /**
     * Opens the file in an external video player.
     */
    public void onPlayPath(String filepath) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(filepath);
        intent.setDataAndType(uri, "video/*");
        this.startActivity(intent);
    }
    
    public void onSharePath(String filepath) {
    }
    
    /**
     * Id-to-view cache filled by getCachedView and cleared in onDestroyView.
     */
    public HashMap viewCache;
    
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    
    }
    
    /**
     * Reloads the list on every resume, off the main thread.
     */
    public void onResume() {
        (new Thread(new VideoLoadTask(this))).start();
        super.onResume();
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView)this.getCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    
        // The adapter is built over videos itself, so changes made to that list show after the
        // next refresh.
        this.adapter = new VideoItemBinder(this, 2131427420, videos);
        this.adapter.setOnItemClickListener(new VideoItemClickListener(this));
        // Clicks on child views inside a row go to HistoryClickListener, while whole-row taps go
        // to VideoItemClickListener.
        adapter.setOnItemChildClickListener(new HistoryClickListener(this));
        recyclerView = (RecyclerView)this.getCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setAdapter(adapter);
    }
    
    /**
     * Returns the cached view for the id, searching the root view on a miss; with no root view it
     * returns null and caches nothing.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        
        View view = (View)this.viewCache.get(id);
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
    
    // asks before deleting the file and its database entry
    public void onOpenVideo(final Video video) {
        (new ConfirmDialog(this.getActivity(), this.getString(2131623975)) {
            // The dialog is dismissed and the file removed on the calling thread first; the
            // database work of DeleteVideoTask then runs on a new thread.
            public void onConfirm() {
                this.dismiss();
                Intrinsics.checkNotNull(video);
                String mLocalPath = video.mLocalPath;
                Intrinsics.checkNotNullExpressionValue(mLocalPath, "video!!.localPath");
        
                // Needs an attached activity; a detached fragment fails this check with an
                // exception.
                FragmentActivity activity = VideoListFragment.this.getActivity();
                Intrinsics.checkNotNull(activity);
                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        
                ShareHelper.deleteVideo(mLocalPath, activity, false);
                (new Thread(new DeleteVideoTask(VideoListFragment.this, video))).start();
            }
        }).show();
    }

    
    public void onOpenPath(final String filepath) {
        String path = filepath;
        Intrinsics.checkNotNull(path);
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        // Hands the path and the host activity to ShareHelper.shareVideo.
        ShareHelper.shareVideo(path, activity);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");         
        return inflater.inflate(2131427477, (ViewGroup)null);
    }
    
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment. Message 100, sent by DeleteVideoTask, refreshes the whole list; any
     * other message only reaches the base handler.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (msg.what == 100) {
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
}
