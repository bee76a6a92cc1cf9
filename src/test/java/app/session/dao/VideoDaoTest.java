package app.session.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDaoTest {
    @Test
    public void storesFindsAndDeletesVideos() throws Exception {
        // Room refuses the main thread, so the calls run on a worker thread as the app's tasks do.
        final Exception[] failure = new Exception[1];
        Thread worker = new Thread(() -> {
            try {
                VideoDao dao = VideoDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoDao();
                Video video = new Video();
                video.mTitle = "a.mp4";
                video.mLocalPath = "/videos/a.mp4";
                video.mSize = 1234L;
                video.mCreateAt = 99L;
                dao.insert(video);

                List<Video> all = dao.getAllVideo();
                assertEquals(1, all.size());
                Video stored = all.get(0);
                assertEquals("/videos/a.mp4", stored.mLocalPath);
                assertEquals(1234L, stored.mSize);

                Video found = dao.getVideoById(stored.mId);
                assertEquals("a.mp4", found.mTitle);
                assertEquals(99L, found.mCreateAt);

                // A copy of a stored video is saved as a new row.
                dao.insert(new Video(found));
                assertEquals(2, dao.getAllVideo().size());
                assertNotEquals(stored.mId, dao.getAllVideo().get(1).mId);

                dao.deleteVideo(found);
                assertNull(dao.getVideoById(stored.mId));
                assertEquals(1, dao.getAllVideo().size());
            } catch (Exception | AssertionError e) {
                failure[0] = e instanceof Exception ? (Exception) e : new Exception(e);
            }
        });
        worker.start();
        worker.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}
