package app.task.adapter;

import android.os.Message;

import app.session.dao.VideoDao;
import app.session.dao.VideoDaoImpl;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;

import java.util.List;

/**
 * Reloads the history list off the main thread, then signals the fragment's handler with message
 * 100 so it can refresh.
 */
public final class VideoLoadTask implements Runnable {

    public final VideoDao videoDao;
    public final VideoListFragment fragment;

    public VideoLoadTask(VideoListFragment fragment) {
        this.fragment = fragment;
        videoDao = VideoDatabase.getInstance(fragment.getActivity() != null ? fragment.getActivity().getApplicationContext() : null).getVideoDao();
    }

    @Override
    public void run() {
        // The list is cleared and refilled in place, so the adapter keeps the same list instance.
        // That happens on the main thread, where the adapter reads it, just before message 100.
        List<Video> loaded = ((VideoDaoImpl) videoDao).getAllVideo();
        fragment.handler.post(() -> {
            fragment.videos.clear();
            fragment.videos.addAll(loaded);
        });
        fragment.handler.sendMessage(Message.obtain(fragment.handler, 100));
    }
}
