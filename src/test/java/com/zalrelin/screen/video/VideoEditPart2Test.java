/*
 * Runs VideoPlayActivity's picture overlay, music dub and voice change jobs end to end. Each test
 * runs the jobs through the editor's save path, with real ffmpeg runs inside FFmpegKit. setUp
 * makes a two-second 160x120 test video with a sine track using the host's ffmpeg. It also tells
 * the Robolectric media shadows the lengths, and empties the output folder. save clicks save,
 * waits in awaitOutput for exactly one output file with every session ended, and checks that the
 * share screen is started with it. The results are checked on real media: frame reads raw RGB
 * pixels, tone counts zero crossings, and probe reads ffprobe fields. The paid-member test holds
 * FFmpegKit's executor threads so that the dub is still queued when the task list opens.
 */
package com.zalrelin.screen.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feature.common.data.ResultInfo;
import app.feature.common.util.MyUtils;
import app.session.UserPrefs;
import app.video.click.DebouncedClickListener;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.Session;
import com.arthenica.ffmpegkit.SessionState;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.User;
import com.zalrelin.screen.jetpack.data.ExecuteCommendWrap;
import com.zalrelin.screen.ui.MultiTaskActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

/** The editor's picture, music and voice jobs and a paid member's background save, through the save path. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditPart2Test {
    /**
     * Each test gets a fresh temporary folder for its input video, picture and music, removed
     * after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private String video;

    @Before
    public void setUp() throws Exception {
        // A space in the name: each path must stay one argument.
        video = new File(tmp.getRoot(), "in put.mp4").getPath();
        // The input is 2 s of a 160x120, 10 fps test pattern with ffmpeg's default 440 Hz sine as
        // audio; -shortest ends the file with the shorter stream.
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", "-f", "lavfi", "-i", "sine=duration=2", "-shortest", video);
        // The platform's decoders are not there under Robolectric: the player and the retriever are told the length.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // Every MediaPlayer created during the test is given this one data source, which reports
        // 2000 ms.
        DataSource player = DataSource.toDataSource("player");
        ShadowMediaPlayer.addMediaInfo(player, new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> shadow.doSetDataSource(player));
        // The static last-click time is reset so the first save click is not swallowed by the
        // debounce.
        DebouncedClickListener.lastClickTime = 0;
        UserPrefs.getInstance().savePreference(app, "no_custom_savepath", true);
        // Files left by an earlier test would break awaitOutput's exactly-one-file check, so the
        // folder is emptied first.
        File[] old = new File(MyUtils.getBaseStorageDirectory()).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    @Test
    public void pictureIsOverlaidInItsRectangle() throws Exception {
        String pic = new File(tmp.getRoot(), "pic.png").getPath();
        // One 40x40 red frame is the picture to overlay.
        ffmpeg("-f", "lavfi", "-i", "color=red:s=40x40", "-frames:v", "1", pic);
        VideoPlayActivity activity = open(7);
        activity.videoPicLayout.addButton.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Arrays.asList(pic))));
        // Idling lets the activity take the picked picture before the player's result info is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ResultInfo info = activity.happyVideoPlayer.getResultInfo();
        File out = save(activity);

        // info holds percentages of the frame: x = 25 becomes 25 * 160 / 100 = 40 pixels, and y =
        // 25 becomes 25 * 120 / 100 = 30.
        int x = (int) (info.x * 160 / 100), y = (int) (info.y * 120 / 100);
        int w = (int) (info.width * 160 / 100), h = (int) (info.height * 120 / 100);
        assertTrue(w > 0 && h > 0);
        byte[] before = frame(video), after = frame(out.getPath());
        // rgb24 stores three bytes per pixel, row by row, so for a 40x30 rectangle of 20x20 the
        // centre is column 50, row 40, at byte (40 * 160 + 50) * 3 = 19350.
        int centre = ((y + h / 2) * 160 + x + w / 2) * 3;
        // The centre pixel must be strongly red: red above 200, green and blue below 60.
        assertTrue((after[centre] & 0xff) > 200 && (after[centre + 1] & 0xff) < 60 && (after[centre + 2] & 0xff) < 60);
        // Green and blue must together differ by more than 60 from the unedited frame, so the red
        // does not come from the test pattern itself.
        assertTrue(Math.abs((after[centre + 1] & 0xff) - (before[centre + 1] & 0xff)) + Math.abs((after[centre + 2] & 0xff) - (before[centre + 2] & 0xff)) > 60);
    }

    @Test
    public void dubCarriesTheMusic() throws Exception {
        VideoPlayActivity activity = open(8);
        pickMusic(activity);
        File out = save(activity);
        // The dub's main tone must be the music's 1000 Hz, within 60 Hz.
        assertEquals(1000, tone(out.getPath()), 60);
    }

    @Test
    public void dubWithoutACacheFolderEndsWithTheFailureToast() throws Exception {
        // A file where the cache folder should be: the folder can be neither made nor listed.
        File cache = new File(Environment.getExternalStorageDirectory(), "Happy/Cache");
        cache.getParentFile().mkdirs();
        // createNewFile must return true, so the blocking file is new and not left over.
        assertTrue(cache.createNewFile());
        VideoPlayActivity activity = open(8);
        pickMusic(activity);
        // There is no wait after the click: the failure toast must already be the latest one when
        // the call returns.
        VideoPlayActivity.onSaveClick(activity, activity.transformButton);
        assertEquals(app.getString(R.string.handle_failed), ShadowToast.getTextOfLatestToast());
        // The blocking file is removed, so later tests can create the folder.
        assertTrue(cache.delete());
    }

    @Test
    public void voiceChangeRaisesThePitchAndKeepsTheLength() throws Exception {
        VideoPlayActivity activity = open(11);
        RecyclerView presets = activity.soundTouchLayout.findViewById(R.id.recyclerview);
        presets.getChildAt(0).performClick();   // the first preset: six semitones up
        File out = save(activity);
        // The unedited audio is the 440 Hz sine within 30 Hz.
        assertEquals(440, tone(video), 30);
        // Six semitones is a factor of 2^(6/12) = √2, so 440 Hz becomes about 622 Hz.
        assertEquals(440 * Math.pow(2, 0.5), tone(out.getPath()), 40);
        // The length must stay at 2.0 s within 0.15 s, so the pitch change did not stretch the
        // clip.
        assertEquals(2.0, Double.parseDouble(probe(out.getPath(), "format=duration")), 0.15);
    }

    @Test
    public void paidMembersSaveListsTheDubAndOpensIt() throws Exception {
        // The user parsed from JSON has ispay 1, the paid state the background save depends on.
        User user = new Gson().fromJson("{\"id\":3,\"username\":\"vip\",\"ispay\":1}", User.class);
        UserPrefs.getInstance().saveLoginUser(app, user);
        VideoPlayActivity activity = open(8);
        pickMusic(activity);
        // All of FFmpegKit's threads are held; one is let go for the copy into the cache, and then
        // takes a task queued behind it, so the dub is still waiting when the task list opens.
        Semaphore threads = new Semaphore(0);
        CountDownLatch hold = new CountDownLatch(1);
        // Ten tasks each block on the semaphore, taking up to ten of the executor's threads.
        for (int i = 0; i < 10; i++) {
            FFmpegKitConfig.asyncExecutorService.submit(() -> { threads.acquire(); return null; });
        }
        MultiTaskActivity tasks;
        List<?> rows;
        try {
            VideoPlayActivity.onSaveClick(activity, activity.transformButton);
            // This task waits on hold; it is queued right after the save's commands.
            FFmpegKitConfig.asyncExecutorService.submit(() -> { hold.await(); return null; });
            // One permit frees exactly one of the blocked threads.
            threads.release();
            // Up to 200 rounds of 50 ms, about 10 s, for the editor to finish and start the task
            // list.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MultiTaskActivity.class.getName(), next.getComponent().getClassName());
            tasks = Robolectric.buildActivity(MultiTaskActivity.class, next).setup().get();
            rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) tasks.findViewById(R.id.recyclerview)).getAdapter()).getData();
            // The list must show one row, the dub still waiting to run.
            assertEquals(1, rows.size());
        } finally {
            // Releasing the other nine permits and the latch in finally leaves no executor thread
            // blocked, even when an assertion fails.
            threads.release(9);
            hold.countDown();
        }
        File out = awaitOutput();
        shadowOf(Looper.getMainLooper()).idle();
        List<Session> sessions = FFmpegKitConfig.getSessions();
        // The row's execution must be the newest FFmpeg session, which is the dub.
        assertEquals(sessions.get(sessions.size() - 1), ((ExecuteCommendWrap) rows.get(0)).getFFmpegExecution());
        RecyclerView list = tasks.findViewById(R.id.recyclerview);
        // The list is measured and laid out by hand at 1000x1000, so position 0 has a view holder
        // to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row must open the saved output by its file path.
        assertEquals(out.getPath(), shadowOf(tasks).getNextStartedActivity().getData().getPath());
        assertEquals(1000, tone(out.getPath()), 60);
    }

    private VideoPlayActivity open(int type) {
        // intent_type picks the job each test runs: 7 for the picture, 8 for the music dub and 11
        // for the voice change.
        Intent intent = new Intent(app, VideoPlayActivity.class).putExtra("intent_type", type)
                .putExtra("intent_keycount", 4).putExtra("param_path", video);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The video size the platform's decoder would report.
        activity.happyVideoPlayer.setMediaPlayerWidth(160);
        activity.happyVideoPlayer.setMediaPlayerHeight(120);
        return activity;
    }

    /** The music is picked in AudioChooseActivity from the device's audio (a stand-in media provider). */
    private void pickMusic(VideoPlayActivity activity) throws Exception {
        // A 2 s, 1000 Hz sine is written as the music, so the dub's tone can be told apart from
        // the video's 440 Hz.
        String music = new File(tmp.getRoot(), "music.mp3").getPath();
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=1000:duration=2", music);
        ProviderInfo info = new ProviderInfo();
        // media is MediaStore's authority, so the chooser's audio query reaches this provider.
        info.authority = "media";
        // The path is static, so the provider reads it in query without being given it.
        MediaProvider.music = music;
        Robolectric.buildContentProvider(MediaProvider.class).create(info);
        activity.videoPicLayout.addButton.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        AudioChooseActivity chooser = Robolectric.buildActivity(AudioChooseActivity.class, request).setup().get();
        // Tapping the first row picks the only track and sets the chooser's result.
        chooser.recyclerView.getChildAt(0).performClick();
        // The chooser's result code and intent are passed back to the editor as its activity
        // result.
        shadowOf(activity).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(music, activity.videoPicLayout.getSelectPic());
    }

    private File save(VideoPlayActivity activity) throws Exception {
        VideoPlayActivity.onSaveClick(activity, activity.transformButton);
        File out = awaitOutput();
        // The player screen moves on to the shared file two seconds after the last command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(out.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("intent_share"));
        return out;
    }

    /** Waits for the saved file and for every queued ffmpeg run to end. */
    private static File awaitOutput() throws Exception {
        File dir = new File(MyUtils.getBaseStorageDirectory());
        // Polls every 200 ms for at most 60 s.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            File[] files = dir.listFiles();
            boolean running = false;
            for (Session session : FFmpegKitConfig.getSessions()) {
                running |= session.getState() == SessionState.CREATED || session.getState() == SessionState.RUNNING;
            }
            // Done only when exactly one file exists and no session is CREATED or RUNNING.
            if (files != null && files.length == 1 && !running) {
                Thread.sleep(300);
                return files[0];
            }
        }
        // On timeout the error lists each session's arguments, state, return code and logs.
        StringBuilder why = new StringBuilder("no output");
        for (Session session : FFmpegKitConfig.getSessions()) {
            why.append("\n").append(String.join(" ", session.getArguments())).append(" -> ").append(session.getState()).append(" ").append(session.getReturnCode()).append("\n").append(session.getLogsAsString());
        }
        throw new AssertionError(why.toString());
    }

    private static byte[] frame(String path) throws Exception {
        // Decodes the frame at 1 s as raw rgb24, which is 160 * 120 * 3 = 57600 bytes for these
        // videos.
        return run("ffmpeg", "-v", "error", "-ss", "1", "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    /** The audio's main frequency in Hz, from the zero crossings of its first two seconds. */
    private static double tone(String path) throws Exception {
        // Decodes at most 1.5 s of audio as mono, signed 16-bit little-endian PCM at 8000 Hz.
        byte[] pcm = run("ffmpeg", "-v", "error", "-i", path, "-vn", "-ac", "1", "-ar", "8000", "-t", "1.5", "-f", "s16le", "-");
        int crossings = 0;
        for (int i = 2; i + 1 < pcm.length; i += 2) {
            // Each sample is two bytes, low byte first; the low byte is masked so its sign does
            // not spread into the high byte.
            short previous = (short) ((pcm[i - 1] << 8) | (pcm[i - 2] & 0xff));
            short current = (short) ((pcm[i + 1] << 8) | (pcm[i] & 0xff));
            // A sign change between neighbouring samples counts as one crossing, and a sine
            // crosses zero twice per period.
            if ((previous < 0) != (current < 0)) crossings++;
        }
        // Crossings / 2 gives periods, and samples / 8000 gives seconds: 1.5 s of 1000 Hz is 12000
        // samples and about 3000 crossings, so 1500 / 1.5 = 1000 Hz.
        return crossings / 2.0 / (pcm.length / 2 / 8000.0);
    }

    private static String probe(String path, String entries) throws Exception {
        // default=nw=1:nk=1 prints only the value with no section wrapper or key, and trim removes
        // the trailing newline.
        return new String(run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", path)).trim();
    }

    private static void ffmpeg(String... args) throws Exception {
        // -y overwrites an existing output and -v error keeps only errors.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        run(command.toArray(new String[0]));
        // The last argument is the output path, and the file must exist after the run.
        assertTrue(new File(args[args.length - 1]).exists());
    }

    private static byte[] run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Closing stdin gives ffmpeg end of input at once, so it cannot wait on the console.
        process.getOutputStream().close();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            // stdout is read fully before waitFor, so a full pipe cannot stall the process; stderr
            // goes to the test's own stderr.
            in.transferTo(bytes);
        }
        // Any non-zero exit fails the test.
        assertEquals(0, process.waitFor());
        return bytes.toByteArray();
    }

    /** The device's audio as MediaStore lists it: one MP3. */
    public static class MediaProvider extends ContentProvider {
        static String music;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor needs one value per projection column, so the chooser's projection must
            // have these ten columns in this order, ending with the music file's path.
            cursor.addRow(new Object[]{1, "music.mp3", "music", 2000, "artist", "album", null, "audio/mpeg", "32000", music});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
