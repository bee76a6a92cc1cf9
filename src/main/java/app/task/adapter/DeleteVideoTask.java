/*
 * Removes one video's database row on a background thread, then hands the list update and the
 * refresh to the fragment's handler. The posted removal and message 100 enter the same queue in
 * that order, so the list has already lost the video when the adapter is told to refresh.
 */
package app.task.adapter;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;

import app.session.dao.VideoDao;
import app.session.dao.VideoDaoImpl;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteVideoTask implements Runnable {
    public final VideoListFragment fragment;
    public final Video video;

    public void run() {
        VideoDatabase database = VideoDatabase.getInstance(this.fragment.getActivity());
        Intrinsics.checkNotNullExpressionValue(database, "VideoDatabase.getInstance(activity)");
        VideoDao dao = database.getVideoDao();
        Video result = null;
        if(dao != null) {
            // The row is looked up again by mId, and that looked-up entity is what deleteVideo
            // receives.
            result = ((VideoDaoImpl) dao).getVideoById(video.mId);
        }
        // A null DAO stops the task here with an exception, before anything is deleted.
        Intrinsics.checkNotNull(dao);
        ((VideoDaoImpl) dao).deleteVideo(result);
        if (fragment.videos != null) {
            // videos is changed on the main thread, where the adapter reads it.
            fragment.handler.post(() -> fragment.videos.remove(this.video));
        }
    
        this.fragment.handler.sendEmptyMessage(100);
    }
    
    public DeleteVideoTask(VideoListFragment fragment, Video video) {
        this.fragment = fragment;
        this.video = video;
    }
}
