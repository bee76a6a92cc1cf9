package app.splash.record;

import android.view.View;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RecordVideoActivity;

import app.ui.VideoActionDialog;

import i.e.a.c.a.b;
import i.e.a.c.a.b.c;
import m.s.c.j_2;

import java.util.List;

public final class VideoItemClickListener implements c {
  public final RecordVideoActivity activity;
  public VideoItemClickListener(RecordVideoActivity rRecordActivity) {
    this.activity = rRecordActivity;
  }
  
  @Override
  public void a(b<?, ?> baseQuickAdapter, View view, int position) {
    Video video = null;
    List<Video> videos = this.activity.videos;
    if (videos != null) {
      video = videos.get(position);
    }
    
    RecordVideoActivity rRecordActivity = this.activity;
    
    VideoActionDialog recordOperationDialog = new VideoActionDialog(video, rRecordActivity);
    j_2.b(recordOperationDialog, "RecordOperationDialog.ne…this@RecordVideoActivity)");
    recordOperationDialog.show(this.activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
  }
}
