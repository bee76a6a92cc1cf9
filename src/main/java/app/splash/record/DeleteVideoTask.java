/*
 * Deletes one video from the database and from the activity's in-memory list, then sends message 0
 * to the activity's handler.
 */
package app.splash.record;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RecordVideoActivity;

import app.session.dao.VideoDao;
import app.session.dao.VideoDaoImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DeleteVideoTask implements Runnable {
  public final RecordVideoActivity activity;
  public final Video video;
  
  public DeleteVideoTask(RecordVideoActivity rRecordActivity, Video video) {
    this.activity = rRecordActivity;
    this.video = video;
  }
  
  @Override
  public void run() {
    // The record to delete is read again by mId from the DAO instead of using the passed object.
    // If videoDao is null, checkNotNull throws before anything is deleted.
    Video target = null;
    if (this.activity.videoDao != null) {
      VideoDao dao = this.activity.videoDao;
      int id = this.video.mId;
      target = ((VideoDaoImpl) dao).getVideoById(id);
    }
    VideoDao videoDao = this.activity.videoDao;
    Intrinsics.checkNotNull(videoDao);
    ((VideoDaoImpl) videoDao).deleteVideo(target);
    List videos;
    if ((videos = this.activity.videos) != null) {
      // The passed Video object, not the re-read record, is the one removed from the shared list.
      videos.remove(this.video);
    }
    this.activity.handler.sendEmptyMessage(0);
  }
}
