/*
 * Refills RecordVideoActivity's videos list with every video from the DAO, then sends message 0 to
 * the activity's handler.
 */
package app.splash.record;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RecordVideoActivity;

import app.session.dao.VideoDaoImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReloadVideosTask implements Runnable {
  
  public final RecordVideoActivity activity;
  
  public ReloadVideosTask(RecordVideoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    List videos = this.activity.videos;
    if (videos != null) {
      videos.clear();
    }
    // When videos is null nothing is loaded, but the handler still gets its message. A null
    // videoDao makes checkNotNull throw after the list has been cleared.
    videos = this.activity.videos;
    if (videos != null) {
      Intrinsics.checkNotNull(this.activity.videoDao);
      List<Video> allVideo = ((VideoDaoImpl) this.activity.videoDao).getAllVideo();
      Intrinsics.checkNotNullExpressionValue(allVideo, "videodao!!.allVideo");
      videos.addAll(allVideo);
    }
    this.activity.handler.sendEmptyMessage(0);
  }
}
