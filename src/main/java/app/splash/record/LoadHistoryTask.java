/*
 * Replaces the contents of RHistoryActivity's shared videos list with every video the DAO returns.
 * It sends no refresh signal, so updating any view is left to the caller.
 */
package app.splash.record;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RHistoryActivity;

import app.session.dao.VideoDao;
import app.session.dao.VideoDaoImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoadHistoryTask implements Runnable {
  
  public final RHistoryActivity activity;
  public final VideoDao videoDao;
  
  public LoadHistoryTask(RHistoryActivity activity, VideoDao videoDao) {
    this.activity = activity;
    this.videoDao = videoDao;
  }
  
  @Override
  public void run() {
    // The list is cleared first, so if the DAO returns null the check throws and the list is left
    // empty.
    this.activity.videos.clear();
    List videos = this.activity.videos;
    List<Video> allVideo = ((VideoDaoImpl) this.videoDao).getAllVideo();
    Intrinsics.checkNotNullExpressionValue(allVideo, "videodao.allVideo");
    videos.addAll(allVideo);
  }
}
