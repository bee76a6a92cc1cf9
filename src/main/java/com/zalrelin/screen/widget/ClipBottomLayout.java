/*
 * A trim-range picker for a video. setPlayer reads the video's length, sizes a horizontal
 * thumbnail strip and a RangeSeekBar, and starts a FrameExtractor whose frames arrive through the
 * handler and are appended to the adapter. The selected range lives in leftProgress and
 * rightProgress, in milliseconds. The seek bar listener and the strip's scroll listener both
 * rewrite these values as scrollPos plus the bar's min and max, seek the player and refresh the
 * two time labels. The constructor builds the views and rangeWidth, and setPlayer must run before
 * any drag or scroll, because both listeners read rangeSeekBar, averageMsPx and player.
 */
package com.zalrelin.screen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.bean.VideoEditInfo;
import com.zalrelin.screen.video.VideoPlayActivity;

import adapter.SpacingItemDecoration;
import adapter.ThumbnailAdapter;
import adapter.VideoMetadataReader;

import app.video2.DisplayUtils;
import app.video2.FrameExtractor;
import app.video2.TimeFormatter;

import java.io.File;
import java.io.IOException;

public class ClipBottomLayout extends LinearLayout {

    public static final String TAG = VideoPlayActivity.class.getSimpleName();

    public TextView leftTimeText;
    public TextView rightTimeText;
    public Context context;
    public RangeSeekBar rangeSeekBar;
    public LinearLayout seekBarContainer;
    public RecyclerView recyclerView;
    public ThumbnailAdapter thumbnailAdapter;
    public long scrollPos = 0;
    public int lastScrollX;
    public boolean isUserScrolling ;
    public long leftProgress ;
    public long rightProgress ;
    public long duration;
    public float averageMsPx ;//每px所占用的ms毫秒
    public float averagePxMs ;//每毫秒所占的px
    public String videoPath;
    /**
     * Pixel width of the visible range: screen width minus 70dp, set in the constructor. setPlayer
     * shadows it with a local that may be wider for long videos.
     */
    public  int rangeWidth;
    public VideoMetadataReader retriever;
    /**
     * Static, so a change through any instance applies to every instance. It is read only in
     * setPlayer, so it must be set before that call. The default is one hour in milliseconds.
     */
    public static long maxCutDuration = 60 * 60 * 1000L;
    public int touchSlop;
    public HappyVideoPlayer player;
    public ImageView frameImage;
    /**
     * When false, updateTimeText returns without touching either label.
     */
    public boolean  canUpdateTime = true;
    /**
     * If the file is missing, this shows a toast and returns before any field below is set.
     */
    public void setPlayer(HappyVideoPlayer player) {
        this.player = player;

        videoPath = player.videoPath;
        File file = new File(videoPath);
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        retriever = new VideoMetadataReader(videoPath);
        //视频时间，毫秒
        String stringDuration = retriever.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing duration becomes 0. Text that is not a number makes Long.valueOf throw
        // NumberFormatException.
        duration = Long.valueOf(stringDuration == null ? "0" : stringDuration);

        int thumbnailsCount;
        int rangeWidth;
        boolean isOverMaxCut;//视频是否超过最大裁剪时长
        if (duration <= maxCutDuration) {
            isOverMaxCut = false;
            thumbnailsCount = 10;
            rangeWidth = this.rangeWidth;
        } else {//超过最大裁剪时长时，按比例增加缩略图数量
            isOverMaxCut = true;
            // The thumbnail count scales with how many max-length windows fit. For example, a
            // 150-minute video with a 60-minute limit gives 150/60*10 = 25 thumbnails, and the
            // width becomes (rangeWidth/10)*25, about 2.5 visible widths. The integer division by
            // 10 happens first.
            thumbnailsCount = (int) (duration * 1.0f / (maxCutDuration * 1.0f) * 10);
            rangeWidth = this.rangeWidth / 10 * thumbnailsCount;
        }

        // The 35dp passed here is the same offset that onScrolled adds to scrollX when it computes
        // scrollPos.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(context, 35), thumbnailsCount));

        //init rangeSeekBar
        if (isOverMaxCut) {
            // For long videos the bar spans only the first maxCutDuration. Later parts are reached
            // by scrolling the strip, which adds scrollPos to both ends.
            rangeSeekBar = new RangeSeekBar(context, 0L, maxCutDuration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(maxCutDuration);
        } else {
            rangeSeekBar = new RangeSeekBar(context, 0L, duration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(duration);
        }
        rangeSeekBar.setMin_cut_time(3000L);//设置最小裁剪时间
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(seekBarListener);
        seekBarContainer.addView(rangeSeekBar);

        Log.d(TAG, "-------thumbnailsCount--->>>>" + thumbnailsCount);
        // Milliseconds per pixel of the whole strip. For example, 3,600,000 ms over 1000 px gives
        // 3600 ms/px.
        averageMsPx = duration * 1.0f / rangeWidth * 1.0f;
        Log.d(TAG, "-------rangeWidth--->>>>" + rangeWidth);
        Log.d(TAG, "-------localMedia.getDuration()--->>>>" + duration);
        Log.d(TAG, "-------averageMsPx--->>>>" + averageMsPx);

        // Each thumbnail is one tenth of the visible range width, matching the width given to the
        // adapter in the constructor.
        int width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 70)) / 10;
        // Frames go under EditVideo on external storage when it is mounted, otherwise under the
        // app cache directory.
        File baseDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() : context.getCacheDir();
        File editDir = new File(baseDir.getAbsolutePath() + "/EditVideo/");
        if (!editDir.exists()) {
            editDir.mkdirs();
        }
        editVideoDir = editDir.getAbsolutePath();
        int height = DisplayUtils.dpToPx(context, 55);
        // The extractor posts each frame to the handler with what = 0.
        thumbnailTask = new FrameExtractor(width, height, handler, videoPath, editVideoDir, 0, duration, thumbnailsCount);
        thumbnailTask.start();

        leftProgress = 0L;
        rightProgress = isOverMaxCut ? maxCutDuration : duration;
        updateTimeText(false);
        updateTimeText(true);

        // Pixels per millisecond, measured over the visible width and the initial selected span.
        averagePxMs = (this.rangeWidth * 1.0f / (rightProgress - leftProgress));
        Log.d(TAG, "------averagePxMs----:>>>>>" + averagePxMs);

        //获取系统认为的最小滑动距离
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
    }

    public String editVideoDir;
    public FrameExtractor thumbnailTask;
    public boolean isScrolling;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view. Message
     * 0 carries a VideoEditInfo that is appended as the adapter's last item; other codes are
     * ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    VideoEditInfo editInfo = (VideoEditInfo) msg.obj;
                    thumbnailAdapter.videos.add(editInfo);
                    thumbnailAdapter.notifyItemInserted(thumbnailAdapter.videos.size() - 1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Log.d(TAG, "-------newState:>>>>>" + newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动
                isScrolling = false;
            } else {
                isScrolling = true;
                if (isUserScrolling) {
                    if (player != null && player.playing) {
                        if (player != null) {
                            player.pause();
                        }
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            isScrolling = false;
            int scrollX = computeScrollX(ClipBottomLayout.this);
            // Moves smaller than touchSlop are ignored without updating lastScrollX, so small
            // steps add up until their total passes the slop.
            if (Math.abs(lastScrollX - scrollX) < touchSlop) {
                isUserScrolling = false;
                return;
            }
            isUserScrolling = true;
            Log.d(TAG, "-------scrollX:>>>>>" + scrollX);
            // A scrollX of -35dp means the strip sits at its start, so the offset is zero. The
            // progress values are not recomputed in that case.
            if (scrollX == -DisplayUtils.dpToPx(context, 35)) {
                scrollPos = 0;
            } else {
                if (player != null && player.playing) {
                    if (player != null) {
                        player.pause();
                    }
                }
                isScrolling = true;
                // Offset into the video of the strip's left edge. For example, with 3600 ms/px,
                // 35dp = 105 px and scrollX = 395, the result is (105+395)*3600 = 1,800,000 ms,
                // which is 30 minutes.
                scrollPos = (long) (averageMsPx * (DisplayUtils.dpToPx(context, 35) + scrollX));
                Log.d(TAG, "-------scrollPos:>>>>>" + scrollPos);

                // Both ends shift by the same offset, so the span stays what the bar shows.
                leftProgress = rangeSeekBar.getSelectedMinValue() + scrollPos;
                rightProgress = rangeSeekBar.getSelectedMaxValue() + scrollPos;
                Log.d(TAG, "-------leftProgress:>>>>>" + leftProgress);
                player.seekTo((int) leftProgress);
                updateTimeText(true);
                updateTimeText(false);
            }
            lastScrollX = scrollX;
        }
    };

    /**
     * Progress is cast to int and then divided, truncating to whole seconds. For example, 65,900
     * ms becomes 65 before TimeFormatter formats it.
     */
    public void updateTimeText(boolean left) {
        if(!canUpdateTime){
            return;
        }
        int time = 0;
        if(left){
            time = (int) leftProgress / 1000;
            leftTimeText.setText(TimeFormatter.formatTime(time));
        }else{
            time = (int) rightProgress / 1000;
            rightTimeText.setText(TimeFormatter.formatTime(time));
        }
    }

    public final RangeSeekBar.OnRangeSeekBarChangeListener seekBarListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            Log.d(TAG, "-----minValue----->>>>>>" + minValue);
            Log.d(TAG, "-----maxValue----->>>>>>" + maxValue);

            // Bar values are relative to the visible window. Adding scrollPos turns them into
            // absolute video positions.
            leftProgress = (scrollPos + minValue);
            rightProgress = (scrollPos + maxValue);
            Log.d(TAG, "-----leftProgress----->>>>>>" + leftProgress);
            Log.d(TAG, "-----rightProgress----->>>>>>" + rightProgress);
            // Pressing pauses playback. Moving seeks to the dragged thumb's time and refreshes
            // only that thumb's label. Releasing seeks back to the range start.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "-----ACTION_DOWN---->>>>>>");
                    isScrolling = false;
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.d(TAG, "-----ACTION_MOVE---->>>>>>");
                    isScrolling = true;
                      player.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? leftProgress : rightProgress));
                      updateTimeText(pressedThumb == RangeSeekBar.Thumb.MIN);
                    break;
                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    isScrolling = false;
                    player.seekTo((int) leftProgress);
                    break;
            }

        }
    };

    @SuppressLint("ResourceType")
    public ClipBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(2131427425, this);

        recyclerView = rootView.findViewById(2131230967);
        seekBarContainer = rootView.findViewById(2131230968);
        frameImage = rootView.findViewById(2131231084);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        int width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 70)) / 10;
        thumbnailAdapter = new ThumbnailAdapter(context, width);
        recyclerView.setAdapter(thumbnailAdapter);
        recyclerView.addOnScrollListener(scrollListener);

        leftTimeText = findViewById(2131231315);
        rightTimeText = findViewById(2131231256);


        rangeWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 70);
    }

    /**
     * Static entry point that delegates to the private measurement below.
     */
    public static int computeScrollX(ClipBottomLayout view) {
        return view.getScrollXDistance();
    }

    /**
     * Estimates horizontal scroll as position*itemWidth minus the first visible child's left edge,
     * which assumes equal item widths. For example, position 3, width 100 and left -40 give 340.
     * It needs at least one laid-out child.
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    public long getLeftProgress() {
        return leftProgress;
    }

    public long getRightProgress() {
        return rightProgress;
    }

    /**
     * Writes the shared static field. This affects every instance, and only later setPlayer calls.
     */
    public void setMaxCutDuration(long duration) {
        maxCutDuration = duration;
    }
}
