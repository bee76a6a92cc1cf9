package app.task.adapter;

import android.os.Message;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;

import app.session.dao.VideoDao;
import app.session.dao.VideoDaoImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Removes a video's database row off the main thread, then its list entry on the main thread,
 * where the handler refreshes the list.
 */
public final class DeleteVideoTask implements Runnable {
    public final VideoListFragment fragment;
    public final Video video;

    public void run() {
        VideoDatabase database = VideoDatabase.getInstance(this.fragment.getActivity());
        Intrinsics.checkNotNullExpressionValue(database, "VideoDatabase.getInstance(activity)");
        VideoDao dao = database.getVideoDao();
        Video result = null;
        if(dao != null) {
            // The row is reloaded by id so the stored entity is the one deleted.
            result = ((VideoDaoImpl) dao).getVideoById(video.mId);
        }
        Intrinsics.checkNotNull(dao);
        ((VideoDaoImpl) dao).deleteVideo(result);
        // The entry leaves the adapter's list on the main thread, where message 100 makes the
        // handler call notifyDataSetChanged in the same step.
        this.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.videos != null) {
                    fragment.videos.remove(video);
                }
                fragment.handler.dispatchMessage(Message.obtain(fragment.handler, 100));
            }
        });
    }
    
    public DeleteVideoTask(VideoListFragment fragment, Video video) {
        this.fragment = fragment;
        this.video = video;
    }
}
