/*
 * Lists the device's videos in common container types, newest first, with thumbnails. onCreate
 * queries the external video table, turns each row under the size limit into a Material, and hands
 * the list to MaterialAdapter together with the caller's intent_type. The adapter binds the name,
 * the load time, the raw and formatted size and a Glide thumbnail taken from the file path. It
 * also attaches a PlayClickListener, carrying the adapter and the Material, to each row.
 */
package com.zalrelin.screen.video;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.dao.Material;
import app.video2.DisplayUtils;
import com.zalrelin.screen.widget.CommonTopBar;

import h.b0.CommonUtils;
import com.bumptech.glide.Glide;
import app.video.player.PlayClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class VideoChooseActivity  extends VideoTransformActivity  {
    public CommonTopBar topBar;
    public RecyclerView recyclerView;
    public int intentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the other choose screens, the superclass inflates its own layout first, and the
        // setContentView call below replaces it.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_choose);
        this.recyclerView = this.findViewById(R.id.recyclerview);
        this.topBar = this.findViewById(R.id.commontopbar);
        this.topBar.setTitleText("选择视频");
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }
        // Videos of this size (in bytes) or larger are left out
        long size = 629145600L;

        String[] projections = new String[]{"_data", "_display_name", "duration", "_size"};

        String[] args = new String[]{"video/mp4", "video/3gp", "video/aiv", "video/rmvb", "video/vob", "video/flv", "video/mkv", "video/mov", "video/mpg"};
        List videoList = new ArrayList();
        // Each of the nine mime types is bound to one "mime_type=?" placeholder, so args and the
        // selection must keep the same count. Rows are sorted by date_added, newest first.
        Cursor cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, "mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=? or mime_type=?", args, "date_added DESC ");
        if (cursor != null) {
            try {
                // fileId numbers only the videos that are kept, starting at 1000: the first kept
                // video gets 1000 and the next 1001, while skipped large files take no number.
                long fileId = 1000L;
                try {
                    // A failure on any row, such as a missing column from getColumnIndexOrThrow,
                    // is printed and ends the loop, and the videos added so far are kept. The
                    // finally block closes the cursor either way.
                    while (cursor.moveToNext()) {
                        int sizeColumn = cursor.getColumnIndexOrThrow("_size");
                        long fileSize = cursor.getLong(sizeColumn);
                        // 629145600 bytes is 600 × 1024 × 1024, so files of 600 MiB and up are
                        // skipped.
                        if (fileSize < size) {
                            Material material = new Material();
                            int pathColumn = cursor.getColumnIndexOrThrow("_data");
                            String coverPath = cursor.getString(pathColumn);
                            int timeColumn = cursor.getColumnIndexOrThrow("duration");
                            long duration = (long)cursor.getInt(timeColumn);
                            material.title = cursor.getString(cursor.getColumnIndex("_display_name"));
                            // The _data path serves as both the logo and the file path.
                            material.mLogo = coverPath;
                            material.filePath = coverPath;
                            material.isChecked = false;
                            material.fileType = 2;
                            material.fileId = fileId;
                            material.uploadedSize = 0L;
                            material.duration = duration;
                            // The stamp is the moment of the query, not the video's own date, and
                            // the adapter later shows it as the row's time.
                            material.timeStamps = "" + String.valueOf(System.currentTimeMillis());
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                            // Formatting the millisecond duration as a time of day in GMT gives
                            // its length: 125000 ms becomes 00:02:05.
                            format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                            String time = format.format(duration);
                            material.time = "视频长度" + time;
                            material.fileSize = fileSize;
                            videoList.add(material);
                            fileId = fileId + 1L;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                cursor.close();
            }
        }

        this.intentType = this.getIntent().getIntExtra("intent_type", 0);
        if (this.recyclerView != null) {
            VideoChooseActivity.MaterialAdapter adapter = new VideoChooseActivity.MaterialAdapter(this.intentType, R.layout.item_choose, (List<Material>)videoList);
            this.recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Row adapter for Materials. type holds the intent_type given by the activity, and each row's
     * listener receives this adapter.
     */
    public static final class MaterialAdapter extends BaseQuickAdapter {

        public final int type;

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            Material material = (Material) item;

            if (helper != null) {
                helper.setText(R.id.tv_choose_name, material != null ? material.title : null);
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (helper != null) {
                String timeStamps;
                if (material != null) {
                    timeStamps = material.timeStamps;
                } else {
                    timeStamps = null;
                }

                // Parses the stored millisecond stamp back into a Long so the formatter can print
                // it as yyyy-MM-dd HH:mm.
                Long timint = timeStamps != null ? Long.valueOf(Long.parseLong(timeStamps)) : null;
                helper.setText(R.id.tv_choose_time, dateFormat.format(timint));
            }

            if (helper != null) {
                // The raw byte count goes into tv_choose_raw_size, and the text from
                // CommonUtils.formatSize goes into tv_choose_size.
                helper.setText(R.id.tv_choose_raw_size, String.valueOf(material != null ? Long.valueOf(material.fileSize) : null));
            }

            Long fileSize;
            String VUtil;
            if (material != null) {
                fileSize = material.fileSize;
            } else {
                fileSize = null;
            }

            VUtil = CommonUtils.formatSize(fileSize);
            if (helper != null) {
                helper.setText(R.id.tv_choose_size, VUtil);
            }

            ImageView imageView = helper.getView(R.id.iv_choose_icon);
            // The pixel value DisplayUtils.dpToPx returns for 120 is used for both sides of the
            // center-cropped thumbnail. The placeholder shows until Glide finishes loading the
            // file path.
            int margin = DisplayUtils.dpToPx(imageView.getContext(), 120.0F);
            Glide.with(imageView.getContext()).load(material != null ? material.filePath : null).placeholder(R.drawable.ic_poster_default)
                    .centerCrop().override(margin, margin).into((ImageView)helper.getView(R.id.iv_choose_icon));

            View itemView = helper.itemView;
            if (itemView != null) {
                // setOnClickListener replaces any listener from an earlier bind, so a recycled row
                // acts on its current Material.
                itemView.setOnClickListener(new PlayClickListener(this, material));
            }

        }
        public MaterialAdapter(int type, int layoutResId, List<? extends Material> data) {
            super(layoutResId, (List<Material>)data);
            this.type = type;
        }

    }

}
