/*
 * Opens a VideoActionDialog for the tapped video in RecordVideoActivity's list, shown through the
 * activity's support fragment manager.
 */
package app.splash.record;

import android.view.View;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RecordVideoActivity;

import app.ui.VideoActionDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VideoItemClickListener implements OnItemClickListener {
  public final RecordVideoActivity activity;
  public VideoItemClickListener(RecordVideoActivity rRecordActivity) {
    this.activity = rRecordActivity;
  }
  
  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    Video video = null;
    // The position indexes the activity's videos list, so the adapter and the list must hold the
    // same order. If the list is null, the dialog is built with a null video.
    List<Video> videos = this.activity.videos;
    if (videos != null) {
      video = videos.get(position);
    }
    
    RecordVideoActivity rRecordActivity = this.activity;
    
    VideoActionDialog recordOperationDialog = new VideoActionDialog(video, rRecordActivity);
    Intrinsics.checkNotNullExpressionValue(recordOperationDialog, "RecordOperationDialog.ne…this@RecordVideoActivity)");
    // Each tap adds a dialog fragment under the same fixed tag.
    recordOperationDialog.show(this.activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
  }
}
