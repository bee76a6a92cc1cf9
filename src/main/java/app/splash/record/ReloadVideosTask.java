package app.splash.record;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RecordVideoActivity;

import app.session.dao.VideoDaoImpl;

import m.s.c.j_2;

import java.util.List;

public final class ReloadVideosTask implements Runnable {
  
  public final RecordVideoActivity activity;
  
  public ReloadVideosTask(RecordVideoActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void run() {
    List temp = this.activity.videos;
    if (temp != null) {
      temp.clear();
    }
    temp = this.activity.videos;
    if (temp != null) {
      j_2.a(this.activity.videoDao);
      List<Video> allVideo = ((VideoDaoImpl) this.activity.videoDao).getAllVideo();
      j_2.b(allVideo, "videodao!!.allVideo");
      temp.addAll(allVideo);
    }
    this.activity.handler.sendEmptyMessage(0);
  }
}
