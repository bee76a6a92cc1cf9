package app.splash.record;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RHistoryActivity;

import i.e.a.c.a.b;
import i.e.a.c.a.f;

import java.util.List;

public final class HistoryAdapter extends b<Video, f> {

  public final RHistoryActivity activity;

  public HistoryAdapter(RHistoryActivity activity, int layoutResId, List<Video> videos) {
    super(layoutResId, videos);
    this.activity = activity;
  }

  /**
   * Binds the title and the local path. A null video sets both fields to null text instead of
   * failing.
   */
  @Override
  public void a(f helper, Video video) {
    if (helper != null) {
      helper.a(2131231318, video != null ? video.mTitle : null);
    }
    if (helper != null) {
      helper.a(2131231250, video != null ? video.mLocalPath : null);
    }
  }
}
