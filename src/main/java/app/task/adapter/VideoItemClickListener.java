package app.task.adapter;

import android.view.View;

/**
 * A tap on a row opens the video, by way of onDeletePath, which starts an external player.
 */
public final class VideoItemClickListener implements i.e.a.c.a.b.c {
    public final VideoListFragment fragment;
    
    public final void a(i.e.a.c.a.b<Object, i.e.a.c.a.f> adapter, View view, int position) {
        String path = fragment.videos.get(position).mLocalPath;
        fragment.onDeletePath(path);
    }
    
    public VideoItemClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
