/*
 * Runnable that the stop handler runs on a background thread. It builds a Video record from the
 * finished recording's settings and inserts it through the VideoDao of the database returned by
 * VideoDatabase.getInstance. It then opens RMainActivity with the video-manager action.
 */
package app.recording.ui.listener;

import android.content.Intent;

import app.session.dao.VideoDao;
import app.video.VideoSetting;
import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;
import com.zalrelin.screen.ui.record.RMainActivity;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

// 把录制视频文件信息写入数据库
public class VideoSaveTask implements Runnable {

    public final RecordingControllerService service;
    public final VideoSetting recordedVideo;

    public VideoSaveTask(RecordingControllerService service, VideoSetting recordedVideo) {
        this.service = service;
        this.recordedVideo = recordedVideo;
    }

    @Override
    public void run() {
        Video videoInfo = RecordingControllerService.createVideo(service, recordedVideo);

        synchronized (videoInfo) {
            VideoDao videoDao = VideoDatabase.getInstance(service.getApplicationContext()).getVideoDao();
            videoDao.insert(videoInfo);
        }
        // The manager activity is started only after insert returns, so the new row is already
        // written when it opens.
        Intent intent = new Intent(service.getApplicationContext(), RMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("ACTION_OPEN_VIDOE_MANAGER_ACTIVITY");
        service.startActivity(intent);
    }
}
