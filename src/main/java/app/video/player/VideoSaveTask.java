/*
 * Runnable that inserts one Video row through the VideoDao of VideoDatabase, which it obtains with
 * the application context.
 */
package app.video.player;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;
import com.zalrelin.screen.video.VideoPlayActivity;

public final class VideoSaveTask implements Runnable {
    public final VideoPlayActivity activity;
    public final Video video;

    public VideoSaveTask(VideoPlayActivity videoPlayActivity, Video video) {
        this.activity = videoPlayActivity;
        this.video = video;
    }

    @Override
    public final void run() {
        Video current = this.video;
        // A null video is skipped. The lock on the Video instance stops two tasks that share the
        // same object from inserting it at the same moment.
        if (current != null) {
            synchronized (current) {
                VideoDatabase instance = VideoDatabase.getInstance(this.activity.getApplicationContext());
                instance.getVideoDao().insert(this.video);
            }
        }
    }
}
