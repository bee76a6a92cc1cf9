/*
 * Plays a history video by passing its local path to whichever app handles a view intent for
 * video.
 */
package app.splash.record;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalrelin.screen.ui.record.RHistoryActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;

public final class VideoPlayClickListener implements OnItemClickListener {

  public final RHistoryActivity activity;

  public VideoPlayClickListener(RHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    // The tapped position indexes RHistoryActivity's videos list directly, so it must match the
    // adapter's rows.
    String localPath = this.activity.videos.get(position).mLocalPath;
    RHistoryActivity activity = this.activity;
    if (activity != null) {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      Uri uri = Uri.parse(localPath);
      intent.setDataAndType(uri, "video/*");
      activity.startActivity(intent);
      return;
    }
    throw null;
  }
}
