/*
 * Runs the recording controller service in Robolectric. startService sends the init intent with a
 * granted capture result, and update sends numbered setting commands through the same controller.
 * One test counts down, records, writes a few bytes as the output file and stops. It then finds
 * the file in MediaStore, sees the list screen started and finds one database row. The others
 * check that pause holds the recorder and the seconds count until resume, and that a saved ball
 * setting hides the floating view. Every test must call startService, since tearDown destroys the
 * controller it sets.
 */
package com.zalrelin.screen.video.service.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.video.RecordingUtil;
import com.zalrelin.screen.R;
import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;
import com.zalrelin.screen.ui.record.RMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordingControllerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by startService and reused by update and tearDown.
     */
    private ServiceController<RecordingControllerService> controller;

    // As RMainActivity starts it once the permissions and the consent are there.
    private RecordingControllerService startService() {
        Intent init = new Intent(app, RecordingControllerService.class);
        init.setAction("ACTION INIT CONTROLLER");
        init.putExtra("KEY_CAMERA_AVAILABLE", true);
        init.putExtra("KEY_CONTROLLER_MODE", 102);
        // Result data shaped like a granted return from the consent screen.
        init.putExtra(Intent.EXTRA_INTENT, ScreenCaptureConsent.granted());
        // Uses flags 0 and start id 1, while later commands go through the same controller with
        // start id 2.
        controller = Robolectric.buildService(RecordingControllerService.class, init).create().startCommand(0, 1);
        return controller.get();
    }

    private void update(int command) {
        Intent intent = new Intent(app, RecordingControllerService.class);
        intent.setAction("ACTION_UPDATE_SETTING");
        intent.putExtra("ACTION_UPDATE_SETTING", command);
        // withIntent swaps the intent, so the same service instance gets onStartCommand again.
        controller.withIntent(intent).startCommand(0, 2);
    }

    @After
    public void tearDown() {
        // Each test calls startService first, so there is always a controller to destroy here.
        controller.destroy();
    }

    @Test
    public void startCountsDownRecordsAndStopSavesTheVideo() throws Exception {
        RecordingControllerService service = startService();
        // Expects foreground notification id 12 and the static connected flag set.
        assertEquals(12, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(RecordingControllerService.serviceConnected);

        // After command 23 the countdown shows. Five seconds of looper time then runs it out and
        // recording starts.
        update(23);
        assertEquals(View.VISIBLE, service.countdownView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, service.countdownView.getVisibility());
        assertTrue(RecordingControllerService.recording);
        // The file the recorder was set to write.
        String path = service.recorder.setting.path;

        // What the encoder would have written.
        Files.write(new File(path).toPath(), new byte[] {1, 2, 3});

        // After command 24, the file must be in MediaStore under the same display name and hold
        // the same 3 bytes.
        update(24);
        assertFalse(RecordingControllerService.recording);
        try (Cursor entry = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                new String[] {new File(path).getName()}, null)) {
            assertTrue(entry.moveToFirst());
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, entry.getLong(0));
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                assertEquals(3, in.readAllBytes().length);
            }
        }

        // The row is written on a worker thread, which then opens RMainActivity's list.
        Intent opened = null;
        // Up to 100 polls of 50 ms, 5 s in all, since the start comes from the worker thread
        // rather than the main looper.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(RMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ACTION_OPEN_VIDOE_MANAGER_ACTIVITY", opened.getAction());
        // A one-element array lets the lambda hand the list back.
        final List<Video>[] rows = new List[1];
        // The query runs on its own thread and is joined, so the list is read only after it ends.
        Thread reader = new Thread(() -> rows[0] = VideoDatabase.getInstance(app).getVideoDao().getAllVideo());
        reader.start();
        reader.join();
        // The database instance outlives a test, so other tests' rows may be there too.
        assertEquals(1, rows[0].stream().filter(video -> path.equals(video.mLocalPath)).count());
    }

    @Test
    public void pauseHoldsTheRecorderAndTheTimerUntilResume() throws Exception {
        RecordingControllerService service = startService();
        update(23);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The real recorder is kept and put back at the end, so the service holds its own recorder
        // again at tearDown.
        MediaRecorder running = service.recorder.mediaRecorder;
        List<String> calls = new ArrayList<>();
        // A recorder that only logs pause and resume calls.
        service.recorder.mediaRecorder = new MediaRecorder(app) {
            @Override
            public void pause() {
                calls.add("pause");
            }

            @Override
            public void resume() {
                calls.add("resume");
            }
        };
        service.floatView.findViewById(R.id.float_pause).performClick();
        // The count must hold still for 2.5 s of real time after pause and rise within 1.5 s after
        // resume, so it advances on real time, not on the main looper.
        int seconds = service.seconds;
        Thread.sleep(2500);
        assertEquals(seconds, service.seconds);
        service.floatView.findViewById(R.id.float_resume).performClick();
        Thread.sleep(1500);
        assertTrue(service.seconds > seconds);
        // Each click reached the recorder exactly once, in order.
        assertEquals(Arrays.asList("pause", "resume"), calls);
        service.recorder.mediaRecorder = running;
    }

    @Test
    public void ballSettingChangeReachesTheService() {
        RecordingControllerService service = startService();
        assertEquals(View.VISIBLE, service.floatView.getVisibility());

        // Stored as the text "0", after which command 25 hides the floating view.
        RecordingUtil.saveSetting(app, "setting_show_ball", "0");
        update(25);
        assertEquals(View.GONE, service.floatView.getVisibility());
    }
}
