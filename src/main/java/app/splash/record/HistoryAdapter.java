/*
 * Binds each Video in the history list to a row by writing its title and its local file path into
 * two text views.
 */
package app.splash.record;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RHistoryActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public final class HistoryAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {

  public final RHistoryActivity activity;

  public HistoryAdapter(RHistoryActivity activity, int layoutResId, List<Video> videos) {
    super(layoutResId, videos);
    this.activity = activity;
  }

  @Override
  public void convert(BaseViewHolder helper, Video video) {
    // A null video still binds, with both texts set to null; a null helper skips the row.
    if (helper != null) {
      helper.setText(2131231318, video != null ? video.mTitle : null);
    }
    if (helper != null) {
      helper.setText(2131231250, video != null ? video.mLocalPath : null);
    }
  }
}
