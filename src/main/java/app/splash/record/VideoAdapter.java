package app.splash.record;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RecordVideoActivity;

import app.video2.DisplayUtils;
import app.video2.TimeFormatter;

import h.b0.u;
import i.d.a.i_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import m.s.c.j_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class VideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
  
  public final RecordVideoActivity activity;
  public VideoAdapter(RecordVideoActivity rRecordActivity, int layoutResId, List<Video> data) {
    super(layoutResId, data);
    this.activity = rRecordActivity;
  }
  
  @Override
  public void convert(BaseViewHolder helper, Video item) {
    // The thumbnail is a 120dp square with a placeholder. For example, it is 360px at density 3.
    int sizePx = DisplayUtils.dpToPx(this.activity.context, 120.0F);
    Context context = this.activity.context;
    if (context == null) {
      j_2.b("context");
    }
    ((i_2) ((i_2) ((i_2) i.d.a.b.a((RecordVideoActivity) context).a(item != null ? item.mLocalPath : null).b(2131165386)).a())
        .a(sizePx, sizePx)).a((ImageView) helper.getView(2131230999));
    helper.setText(2131231264, item != null ? item.mTitle : null);
    // From here on item must not be null. Only the thumbnail and title lines tolerate null.
    j_2.a(item);
    // mCreateAt is read as epoch milliseconds and shown to the minute in the device's time zone.
    String formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.mCreateAt));
    helper.setText(2131231268, formatTime);
    TextView tvSize = (TextView) helper.getView(2131231267);
    String sizeText = u.a(item.mSize);
    TimeFormatter.formatTime((int) item.mDuration);
    j_2.a(tvSize);
    tvSize.setText(sizeText);
  }
}
