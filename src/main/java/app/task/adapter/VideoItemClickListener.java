package app.task.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a row opens the video, by way of onPlayPath, which starts an external player.
 */
public final class VideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final VideoListFragment fragment;
    
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String path = fragment.videos.get(position).mLocalPath;
        fragment.onPlayPath(path);
    }
    
    public VideoItemClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
