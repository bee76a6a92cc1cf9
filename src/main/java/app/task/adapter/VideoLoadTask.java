package app.task.adapter;

import android.os.Message;

import app.session.dao.VideoDao;
import app.session.dao.VideoDaoImpl;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;

import java.util.List;

/**
 * Reads the history off the main thread, then refills the list on the main thread and has the
 * fragment's handler refresh it with message 100.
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
        // The rows are read here; the list is cleared and refilled in place on the main thread, so
        // the adapter keeps the same list instance and is refreshed in the same step.
        final List<Video> all = ((VideoDaoImpl) videoDao).getAllVideo();
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.videos.clear();
                fragment.videos.addAll(all);
                fragment.handler.dispatchMessage(Message.obtain(fragment.handler, 100));
            }
        });
    }
}
