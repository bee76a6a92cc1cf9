/*
 * Binds each recorded Video to a row. The row shows a square thumbnail that Glide loads from the
 * file's local path, the title, the creation time and the formatted file size.
 */
package app.splash.record;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RecordVideoActivity;

import app.video2.DisplayUtils;
import app.video2.TimeFormatter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import h.b0.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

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
    // The thumbnail is cut down to a square of 120 dp converted to pixels, using center crop, with
    // a placeholder shown while it loads.
    int sizePx = DisplayUtils.dpToPx(this.activity.context, 120.0F);
    Context context = this.activity.context;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("context");
    }
    Glide.with((RecordVideoActivity) context).load(item != null ? item.mLocalPath : null).placeholder(2131165386).centerCrop()
        .override(sizePx, sizePx).into((ImageView) helper.getView(2131230999));
    helper.setText(2131231264, item != null ? item.mTitle : null);
    // A null item still gets a null title above, but this check then throws before the date and
    // size are filled in.
    Intrinsics.checkNotNull(item);
    // mCreateAt is read as epoch milliseconds and shown in the device's default time zone; for
    // example, 0 gives 1970-01-01 00:00 in UTC.
    String formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.mCreateAt));
    helper.setText(2131231268, formatTime);
    TextView tvSize = (TextView) helper.getView(2131231267);
    String sizeText = CommonUtils.formatSize(item.mSize);
    TimeFormatter.formatTime((int) item.mDuration);
    Intrinsics.checkNotNull(tvSize);
    tvSize.setText(sizeText);
  }
}
