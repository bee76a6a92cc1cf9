/*
 * Drives the video editing screen end to end in Robolectric. Each test builds a small clip with
 * the ffmpeg command line, opens the screen with one intent type, works its controls, saves
 * through the name dialog and checks the written file with ffprobe. The helpers form one path:
 * makeVideo or an inline ffmpeg run makes the input, open prepares the shadow media player and
 * metadata and starts the screen, save clicks through the dialog and waits for the next screen,
 * output checks where the file landed, and probe reads its format and streams. The last tests
 * cover the player's seek bar, its timers and release, and the failure toast.
 */
package com.zalrelin.screen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.video.click.DebouncedClickListener;

import com.zalrelin.screen.R;
import com.zalrelin.screen.ShareActivity;
import com.zalrelin.screen.ui.ResultActivity;
import com.zalrelin.screen.widget.HappyVideoPlayer;
import com.zalrelin.screen.wheel.WheelItemView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each editor task saved through the screen's own Save button: the output folder gets the file
 * and ffprobe shows what the task is meant to do.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    /**
     * Holds every generated input, and JUnit deletes it after each test. Saved outputs go under
     * external storage instead, as output checks.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 2 s 160x120 video with a sine tone, stored losslessly so that any re-encode is smaller. */
    private String makeVideo() throws Exception {
        // The space in the name means each test using this helper hands the screen a path that
        // contains a space.
        File video = new File(folder.getRoot(), "in put.mp4");
        // At 10 frames a second, -g 5 puts a keyframe every 5 frames, one each half second, and
        // -qp 0 makes the H.264 stream lossless.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=2", "-c:v", "libx264", "-g", "5", "-qp", "0", "-c:a", "aac",
                "-shortest", video.getPath());
        return video.getPath();
    }

    /**
     * Runs a command to completion and returns everything it printed. A non-zero exit fails the
     * test with that text as the message.
     */
    private static String run(String... command) throws Exception {
        // Merging stderr into stdout puts ffmpeg's error text into the returned output and into
        // the failure message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The \A delimiter matches only at the start of input, so the single token is the whole
        // stream. An empty stream has no token and yields an empty string.
        Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A");
        String output = scanner.hasNext() ? scanner.next() : "";
        // Output is read fully before waitFor, so a process that prints a lot cannot stall on a
        // full pipe while the test waits on it.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    /**
     * Asks ffprobe for the container name and duration plus each stream's type, width and height
     * as JSON. The result is an object holding a format object and a streams array.
     */
    private static JSONObject probe(String path) throws Exception {
        return new JSONObject(run("ffprobe", "-v", "error", "-show_entries",
                "format=format_name,duration:stream=codec_type,width,height", "-of", "json", path));
    }

    /**
     * Opens the editor for path with the given intent type and a key count of 4. It keeps the
     * controller in screen so that lifecycle calls can be made later.
     */
    private static VideoPlayActivity open(String path, int type) {
        // Save clicks within a second of the last one are ignored; each test starts afresh.
        DebouncedClickListener.lastClickTime = 0;
        // The player reads its duration before it has a source; the shadow needs media info for that.
        DataSource player = DataSource.toDataSource("player");
        // Gives the shared player source a 2000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(player, new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Every MediaPlayer created from here on gets that source, so a duration is ready whenever
        // the screen asks for one.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> shadow.doSetDataSource(player));
        // The retriever reports 2000 ms for the input path, whatever the file really lasts. The
        // compress test overrides the figure on the screen afterwards.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("intent_type", type).putExtra("param_path", path).putExtra("intent_keycount", 4);
        // setup brings the activity up to resumed and visible. Assigning screen inside the return
        // keeps the controller and hands back the activity.
        return (screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup()).get();
    }

    /**
     * Static, and each open call replaces it. Only the test that pauses, stops and destroys the
     * screen reads it.
     */
    private static ActivityController<VideoPlayActivity> screen;

    /** Save, name the file in the save dialog, then wait for the screen the result opens. */
    private static Intent save(VideoPlayActivity activity, String name) throws Exception {
        // The save button shows the naming dialog, which is then the latest dialog.
        activity.transformButton.performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) panel.findViewById(R.id.et_save_name)).setText(name);
        // Confirming starts the work. The loop below lets both real time and main-looper time pass
        // until a screen is started.
        panel.findViewById(R.id.btn_save_confirm).performClick();
        // Up to 150 rounds, each sleeping 100 ms of real time and running 500 ms of posted
        // main-looper tasks. That gives about 15 s of real time and 75 s of looper time before the
        // test gives up.
        for (int i = 0; i < 150; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // getNextStartedActivity removes the intent from the queue, so it is returned at once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no result screen");
    }

    /**
     * Checks that the intent_share path equals name plus ext under Happy/Video on external storage
     * and that the file exists. It only reads the intent, so it can be called twice for one
     * result.
     */
    private static String output(Intent next, String name, String ext) {
        String path = next.getStringExtra("intent_share");
        assertEquals(new File(android.os.Environment.getExternalStorageDirectory(), "Happy/Video/" + name + ext).getPath(), path);
        assertTrue(new File(path).exists());
        return path;
    }

    @Test
    public void convertWritesThePickedFormat() throws Exception {
        // With type 1 the format row is the right item of transformLayout.
        VideoPlayActivity activity = open(makeVideo(), 1);
        // The format row opens the format picker; "avi" is picked there.
        activity.transformLayout.getRightItem().findViewById(R.id.tv_regular_right).performClick();
        // Runs the posted fragment transaction so the picker is attached and can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("format");
        androidx.recyclerview.widget.RecyclerView list = picker.getView().findViewById(R.id.list);
        // A RecyclerView binds view holders only during layout, so it is measured and laid out at
        // 1000 by 1000 before position 1 is asked for.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = save(activity, "convert");
        // Conversion ends on the result screen, not on the share screen that the clip test
        // expects.
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("avi", probe(output(next, "convert", ".avi")).getJSONObject("format").getString("format_name"));
    }

    @Test
    public void compressKeepsToTheChosenSize() throws Exception {
        String input = new File(folder.getRoot(), "long.mp4").getPath();
        // 40 s at 25 frames a second is 1000 frames at a fixed quantiser of 10.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=40:size=160x120:rate=25",
                "-c:v", "libx264", "-qp", "10", input);
        VideoPlayActivity activity = open(input, 2);
        activity.videoLength = "40000";   // open() tells the retriever 2 s
        activity.targetSizeView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The size picker is added under an empty tag.
        Fragment picker = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("");
        // The wheel's last item, 10%.
        ((WheelItemView) picker.getView().findViewById(R.id.percent_wheel)).wheelView.selectedIndex = 8;
        // Confirming writes the target size onto targetSizeView as a number followed by KB.
        picker.getView().findViewById(R.id.percent_confirm).performClick();
        String shown = activity.targetSizeView.getText().toString();
        // Converts kilobytes to bytes: a shown 512KB gives 524288.
        double target = Double.parseDouble(shown.replace("KB", "")) * 1024;
        Intent next = save(activity, "compress");
        long size = new File(output(next, "compress", ".mp4")).length();
        // The file may exceed the target by up to half, so a 524288 byte target allows anything
        // under 786432 bytes.
        assertTrue(size + " bytes for " + shown, size < 1.5 * target);
        // Compressed, not cut off at the size.
        assertEquals(40, probe(output(next, "compress", ".mp4")).getJSONObject("format").getDouble("duration"), 0.5);
    }

    @Test
    public void audioExtractWritesAudioOnly() throws Exception {
        // Type 3 is saved without touching any control.
        VideoPlayActivity activity = open(makeVideo(), 3);
        Intent next = save(activity, "audio");
        JSONArray streams = probe(output(next, "audio", ".mp3")).getJSONArray("streams");
        // Exactly one stream, and that one audio, so the MP3 carries no picture stream.
        assertEquals(1, streams.length());
        assertEquals("audio", streams.getJSONObject(0).getString("codec_type"));
    }

    @Test
    public void clipWritesTheChosenRange() throws Exception {
        // Type 4 shows the range bar in clipBottomLayout.
        VideoPlayActivity activity = open(makeVideo(), 4);
        // The range bar reports 0 .. 1000 ms when its right thumb is let go there.
        activity.clipBottomLayout.seekBarListener.onRangeSeekBarValuesChanged(activity.clipBottomLayout.rangeSeekBar,
                0, 1000, MotionEvent.ACTION_UP, false, com.zalrelin.screen.widget.RangeSeekBar.Thumb.MAX);
        Intent next = save(activity, "clip");
        // A clip result goes to ShareActivity, unlike the conversion's ResultActivity.
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        double duration = probe(output(next, "clip", ".mp4")).getJSONObject("format").getDouble("duration");
        // The input lasts 2 s, so under 1.5 s shows the range cut it, with half a second of slack.
        assertTrue("duration " + duration, duration < 1.5);
    }

    @Test
    public void rotate90SwapsWidthAndHeight() throws Exception {
        VideoPlayActivity activity = open(makeVideo(), 5);
        // Type 5 shows the rotate controls, and one press of rotate_90 is saved.
        activity.rotateBottomLayout.findViewById(R.id.rotate_90).performClick();
        Intent next = save(activity, "rotate");
        JSONObject video = probe(output(next, "rotate", ".mp4")).getJSONArray("streams").getJSONObject(0);
        // The 160x120 input turned a quarter comes out 120 wide and 160 high.
        assertEquals(120, video.getInt("width"));
        assertEquals(160, video.getInt("height"));
    }

    @Test
    public void videoExtractDropsTheAudio() throws Exception {
        // Type 6 is saved with no control touched.
        VideoPlayActivity activity = open(makeVideo(), 6);
        Intent next = save(activity, "extract");
        JSONArray streams = probe(output(next, "extract", ".mp4")).getJSONArray("streams");
        assertEquals(1, streams.length());
        assertEquals("video", streams.getJSONObject(0).getString("codec_type"));
    }

    @Test
    public void seekBarDraggedAfterAPlaybackError() throws Exception {
        // prepare moves the shadow player to the prepared state, so the play button can start it.
        HappyVideoPlayer player = open(makeVideo(), 6).happyVideoPlayer;
        player.getMediaPlayer().prepare();
        player.findViewById(R.id.ivPlay).performClick();
        // The player's error listener releases the platform player and drops it.
        shadowOf(player.getMediaPlayer()).invokeErrorListener(1, 0);
        // The getter now returns null, so the drag below runs with no player behind it.
        assertNull(player.getMediaPlayer());
        SeekBar bar = player.seekBar;
        // Without a layout the bar has zero width and a touch maps to no progress. At 400 wide, x
        // 200 sits near the middle.
        bar.layout(0, 0, 400, 40);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at x 10, then move and up at x 200, all at y 20 with zero times.
            bar.onTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 10 : 200, 20, 0));
        }
        // Progress above zero shows the drag still moved the bar and nothing threw.
        assertTrue(bar.getProgress() > 0);
    }

    @Test
    public void subSecondVideoIsSaved() throws Exception {
        // ffprobe gives "0.500000"; the progress maths reads it as 0 whole seconds.
        String input = new File(folder.getRoot(), "short.mp4").getPath();
        // Half a second of video with no audio track.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=0.5:size=160x120:rate=10", input);
        // Passing means the file reached Happy/Video. save fails if no next screen starts within
        // its wait.
        output(save(open(input, 6), "short"), "short", ".mp4");
    }

    @Test
    public void playPressedAgainAndScreenLeftLeaveNoTimerNorPlayer() throws Exception {
        HappyVideoPlayer player = open(makeVideo(), 6).happyVideoPlayer;
        player.getMediaPlayer().prepare();
        View play = player.findViewById(R.id.ivPlay);
        // The timer after the first press is kept. Two more presses follow, and the timer after
        // the third is kept too.
        play.performClick();
        Timer first = player.getProgressTimer();
        play.performClick();
        play.performClick();
        Timer second = player.getProgressTimer();
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        // Pausing and stopping the screen must cancel both timers, not only the current one.
        screen.pause().stop();
        assertTrue(cancelled(first));
        assertTrue(cancelled(second));
        screen.destroy();
        // END is the shadow's state after release, so destroy released the player captured before
        // the screen was left.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }

    /**
     * Timer.schedule throws IllegalStateException on a cancelled timer. A live timer instead gets
     * a do-nothing task 60 s out, which never runs within the test.
     */
    private static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() { public void run() { } }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Test
    public void failedRunReachesTheFailurePath() throws Exception {
        // Plain text in an .mp4 file, so the work fails on it.
        File bad = folder.newFile("bad.mp4");
        try (FileWriter writer = new FileWriter(bad)) {
            writer.write("not a video");
        }
        VideoPlayActivity activity = open(bad.getPath(), 6);
        activity.transformButton.performClick();
        // Confirms with the dialog's name left as it is shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_confirm).performClick();
        // The loading dialog is up right after confirming and must clear once the run fails.
        assertNotNull(activity.loadingDialog);
        // Up to 100 rounds of 100 ms real time and 500 ms looper time, stopping as soon as the
        // dialog field is cleared.
        for (int i = 0; i < 100 && activity.loadingDialog != null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertNull(activity.loadingDialog);
        assertEquals(activity.getString(R.string.handle_failed), ShadowToast.getTextOfLatestToast());
        // Another 5 s of looper time lets any delayed start run, and none may follow a failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
