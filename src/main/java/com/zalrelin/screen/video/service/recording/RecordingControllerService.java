/*
 * Runs in the foreground and manages two overlay windows (the ball with its menu, and a centred
 * countdown) plus the ScreenRecorder built from the capture consent. An init command creates the
 * recorder once per grant and adds the overlays once. Setting commands act only after that, and
 * most replay a tap on an overlay button, so start and stop go through the same click listeners as
 * a touch. Those listener classes are each constructed with this service, whose public fields hold
 * the overlay views, timer, pause state and recorder. The notification's actions reach
 * RMainActivity, which sends commands back here.
 */
package com.zalrelin.screen.video.service.recording;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import app.recording.ui.listener.CloseServiceClickListener;
import app.recording.ui.listener.DragTouchListener;
import app.recording.ui.listener.OpenManagerClickListener;
import app.recording.ui.listener.PauseClickListener;
import app.recording.ui.listener.RecordingFocusListener;
import app.recording.ui.listener.ResumeClickListener;
import app.recording.ui.listener.SettingsClickListener;
import app.recording.ui.listener.StartRecordingClickListener;
import app.recording.ui.listener.StopClickListener;
import app.recording.ui.listener.StopRecordingClickListener;
import app.video.RecordingUtil;
import app.video.VideoSetting;
import app.video2.TimeFormatter;
import com.zalrelin.screen.R;
import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.ui.record.RMainActivity;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * Foreground service that owns the floating ball and its menu (a WindowManager overlay) and the
 * screen recorder. RMainActivity starts it with "ACTION INIT CONTROLLER" and the screen-capture
 * consent in EXTRA_INTENT, and sends "ACTION_UPDATE_SETTING" with 23 start, 24 stop, 25 ball
 * setting changed, 26 screenshot.
 */
public class RecordingControllerService extends Service {
    /**
     * Used as the notification channel id here, and by ScreenRecorder as its log tag and virtual
     * display name.
     */
    public static final String TAG = "RecordingController";
    // true while the recorder holds a screen-capture grant
    public static boolean serviceConnected;
    // 录制状态, RMainActivity and RecordingDialogFragment read it too
    public static boolean recording;

    public View floatView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public int screenWidth;
    public View stopButton;
    public View countdownView;
    public TextView countdownText;
    public TextView timerView;
    public Timer timer;
    public int seconds;
    public boolean showTimer;
    public boolean paused;
    public ScreenRecorder recorder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started through startForegroundService, so the notification goes up on every start.
        startForeground(12, buildNotification());
        // A null intent gives no action, so only the foreground notification is posted.
        String action = intent != null ? intent.getAction() : null;
        if ("ACTION INIT CONTROLLER".equals(action)) {
            // One recorder per grant: the flag is cleared by the projection's onStop callback or
            // by ScreenRecorder.stop, and only then does a new consent build a fresh recorder.
            if (!serviceConnected) {
                recorder = new ScreenRecorder(this, (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT));
                serviceConnected = true;
            }
            // Repeated init commands must not add a second overlay, so the views are built only
            // once.
            if (floatView == null) {
                showFloatView();
            }
        } else if ("ACTION_UPDATE_SETTING".equals(action) && floatView != null) {
            switch (intent.getIntExtra("ACTION_UPDATE_SETTING", 0)) {
                case 23:
                    // Runs the same listener a tap on the overlay's start button would, so a start
                    // from the app and a start from the ball behave alike.
                    floatView.findViewById(R.id.float_start).performClick();
                    break;
                case 24:
                    stopButton.performClick();
                    break;
                case 25:
                    // Re-reads the stored ball preference, so a change made in settings shows at
                    // once.
                    setViewVisibility(this, floatView, RecordingUtil.isShowBall(this) ? View.VISIBLE : View.GONE);
                    break;
                default:
                    // 26: RMainActivity takes the screenshot itself (request 333); the projection it
                    // asks for needs this foreground service running.
                    break;
            }
        }
        // After being killed the service is not recreated; it only runs again when started with a
        // new command.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Ends any running recording and the capture grant before the service goes.
        if (recorder != null) {
            recorder.stop();
        }
        // Both overlays are added together in showFloatView, so a non-null floatView means
        // countdownView is attached too.
        if (floatView != null) {
            windowManager.removeView(floatView);
            windowManager.removeView(countdownView);
        }
        super.onDestroy();
    }

    // 悬浮球和菜单
    private void showFloatView() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        LayoutInflater inflater = LayoutInflater.from(this);
        floatView = inflater.inflate(R.layout.float_controller, null);
        stopButton = floatView.findViewById(R.id.float_stop);
        timerView = floatView.findViewById(R.id.float_timer);
        floatView.findViewById(R.id.float_ball).setOnTouchListener(new DragTouchListener(this));
        floatView.findViewById(R.id.float_start).setOnClickListener(new StartRecordingClickListener(this));
        stopButton.setOnClickListener(new StopRecordingClickListener(this));
        floatView.findViewById(R.id.float_pause).setOnClickListener(new PauseClickListener(this));
        floatView.findViewById(R.id.float_resume).setOnClickListener(new ResumeClickListener(this));
        floatView.findViewById(R.id.float_release).setOnClickListener(new StopClickListener(this));
        floatView.findViewById(R.id.float_manager).setOnClickListener(new OpenManagerClickListener(this));
        floatView.findViewById(R.id.float_settings).setOnClickListener(new SettingsClickListener(this));
        floatView.findViewById(R.id.float_close).setOnClickListener(new CloseServiceClickListener(this));
        floatView.setOnFocusChangeListener(new RecordingFocusListener(this));
        // The overlay is added even when hidden, so a later setting change only has to switch
        // visibility.
        floatView.setVisibility(RecordingUtil.isShowBall(this) ? View.VISIBLE : View.GONE);

        // With gravity START|TOP, x and y are offsets from the top-left corner, so the ball starts
        // at the left edge a third of the way down: on a 2400 px tall screen, y is 800.
        layoutParams = overlayParams();
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.y = getResources().getDisplayMetrics().heightPixels / 3;
        windowManager.addView(floatView, layoutParams);

        // The countdown window is added hidden and centred, ready for the start listener to show
        // it.
        countdownView = inflater.inflate(R.layout.float_countdown, null);
        countdownText = countdownView.findViewById(R.id.countdown_text);
        countdownView.setVisibility(View.GONE);
        WindowManager.LayoutParams countdownParams = overlayParams();
        countdownParams.gravity = Gravity.CENTER;
        windowManager.addView(countdownView, countdownParams);
    }

    /**
     * Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for app overlays, and older
     * releases use TYPE_PHONE. With NOT_FOCUSABLE the overlay never takes key focus, and touches
     * outside it reach the apps below.
     */
    private static WindowManager.LayoutParams overlayParams() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }

    // Its actions open RMainActivity with the command, which sends it back here.
    private android.app.Notification buildNotification() {
        // Android 8.0 and later post nothing without a channel. Creating an existing channel again
        // does not duplicate it, so repeating this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, TAG)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.notification_recording))
                .addAction(0, getString(R.string.float_start), commandIntent("play", 1))
                .addAction(0, getString(R.string.float_stop), commandIntent("stop", 2))
                .addAction(0, getString(R.string.notification_capture), commandIntent("capture", 3))
                .build();
    }

    /**
     * The three intents differ only in their extra. Without separate request codes (1, 2, 3) they
     * would share one PendingIntent, and FLAG_UPDATE_CURRENT would leave every button carrying the
     * last command.
     */
    private PendingIntent commandIntent(String command, int requestCode) {
        Intent intent = new Intent(this, RMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("broad_command", command);
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shows or hides the arrow and the menu together.
     */
    public final void setMenuVisibility(int visibility) {
        floatView.findViewById(R.id.arrowImage).setVisibility(visibility);
        floatView.findViewById(R.id.float_menu).setVisibility(visibility);
    }

    public static final void setViewVisibility(RecordingControllerService service, View view, int visibility) {
        view.setVisibility(visibility);
    }

    // Called from the timer's thread too, so the text is set on the view's thread.
    public static final void updateTimer(final RecordingControllerService service) {
        service.timerView.post(new Runnable() {
            @Override
            public void run() {
                service.timerView.setText(TimeFormatter.formatTime(service.seconds));
            }
        });
    }

    // 录制结果转成数据库记录, duration in seconds
    public static final Video createVideo(RecordingControllerService service, VideoSetting setting) {
        // A file that is missing gives a size of 0.
        File file = new File(setting.path);
        Video video = new Video();
        video.mTitle = file.getName();
        video.mLocalPath = setting.path;
        video.mCreateAt = System.currentTimeMillis();
        video.mSize = file.length();
        video.mWidth = setting.width;
        video.mHeight = setting.height;
        video.mFps = setting.fps;
        video.mBitrate = setting.bitrate;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(service, Uri.fromFile(file));
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The retriever reports milliseconds as text, and integer division truncates: "65432"
        // becomes 65 seconds. A missing value becomes 0.
        video.mDuration = duration == null ? 0 : Long.parseLong(duration) / 1000;
        // Here release is declared to throw IOException, and a failure is only printed.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return video;
    }
}
