/*
 * Tests RMainActivity's four bottom-bar pages. These are the screenshot grid, the recordings list,
 * the tools tiles and the settings page, at indexes 0 to 3 of getFragments. Each test builds the
 * activity with start and switches pages with show. The tests act through views and dialogs and
 * advance the main looper with settle. Database work runs off the main thread: onWorker runs a
 * Room call on a new thread and returns its value or rethrows its exception. waitFor polls for
 * results the pages load on worker threads. The database singleton is cleared before each test,
 * and files are written into the application's external files folder.
 */
package com.zalrelin.screen.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bottomnavigationviewex.BottomNavigationViewEx;
import com.zalrelin.screen.dao.database.Video;
import com.zalrelin.screen.dao.database.VideoDatabase;
import com.zalrelin.screen.ui.ScalePhotoActivity;
import com.zalrelin.screen.video.VideoPlayActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.task.adapter.LocalVideoFragment;
import app.task.adapter.VideoListFragment;
import app.task.adapter.VideoSettingFragment;
import app.video.RecordingUtil;

/**
 * The recorder's home: its four pages, reached through the bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class RMainActivityTest {

    @Before
    public void freshDatabase() {
        // Clearing the static instance makes the next getInstance open the database again for this
        // test's application, not reuse the previous test's instance and its rows.
        VideoDatabase.instance = null;
    }

    @Test
    public void screenshotGridListsTheFilesAndDeletesTheSelectedOnes() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // Both files get fourteen-digit timestamp names, and the grid is expected to list them
        // both.
        File first = write(new File(dir, "20240101120000.png"));
        File second = write(new File(dir, "20240101120500.png"));
        RMainActivity activity = start();
        // Page 0, the screenshot grid, is the one shown on start, so no show call is needed.
        LocalVideoFragment page = (LocalVideoFragment) activity.getFragments().get(0);

        assertEquals(2, page.paths.size());
        assertTrue(page.paths.contains(first.getAbsolutePath()));
        RecyclerView grid = (RecyclerView) page.getCachedView(R.id.recyclerview);
        // Position 0 is the header.
        View firstCell = cellOf(grid, page.paths.indexOf(first.getAbsolutePath()) + 1);
        assertEquals(first.getName(), ((TextView) firstCell.findViewById(R.id.tv_name)).getText().toString());

        // Outside selection mode a tap opens the file in ScalePhotoActivity.
        firstCell.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScalePhotoActivity.class.getName(), viewer.getComponent().getClassName());

        // A long press enters selection mode, which must show the operation bar.
        firstCell.performLongClick();
        settle();
        assertEquals(View.VISIBLE, page.getCachedView(R.id.llOperation).getVisibility());
        // In selection mode a tap ticks that cell's box, and a second tap unticks it. The cell at
        // position 2 is the grid's second file, after the header.
        cellOf(grid, 2).performClick();
        settle();
        assertTrue(((CheckBox) cellOf(grid, 2).findViewById(R.id.checkbox)).isChecked());
        cellOf(grid, 2).performClick();
        settle();
        // After the tick and untick, the delete must remove the first file only, keep the second,
        // and leave selection mode.
        page.getCachedView(R.id.tvOperDeleteAll).performClick();
        settle();

        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(1, page.paths.size());
        // Deleting ends selection mode, so the operation bar is hidden again.
        assertEquals(View.GONE, page.getCachedView(R.id.llOperation).getVisibility());
    }

    @Test
    public void recordingsPageListsTheVideosAndDeletesFileAndRow() throws Exception {
        File file = write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "rec.mp4"));
        Video video = new Video();
        video.mTitle = "rec.mp4";
        video.mLocalPath = file.getAbsolutePath();
        video.mSize = 2048L;
        video.mCreateAt = System.currentTimeMillis();
        // The row is inserted before the activity starts, so the recordings page finds it on its
        // first load.
        onWorker(() -> {
            VideoDatabase.getInstance(RuntimeEnvironment.getApplication()).getVideoDao().insert(video);
            return null;
        });
        RMainActivity activity = start();
        show(activity, R.id.menu_history);
        // Index 1 is the recordings page, built once its menu item is selected.
        VideoListFragment page = (VideoListFragment) activity.getFragments().get(1);
        // The list is filled from a worker thread; the test polls until the single row has
        // arrived.
        waitFor(() -> page.videos.size() == 1);

        RecyclerView list = (RecyclerView) page.getCachedView(R.id.recyclerView);
        View row = cellOf(list, 0);
        assertEquals("rec.mp4", ((TextView) row.findViewById(R.id.caption)).getText().toString());

        // The row's menu icon opens the action dialog; its first button deletes after a confirmation.
        row.findViewById(R.id.imgMenu).performClick();
        settle();
        // The action dialog is a fragment found by its tag in the activity's fragment manager.
        View dialogView = page.getActivity().getSupportFragmentManager()
                .findFragmentByTag("add_photo_dialog_fragment").getView();
        dialogView.findViewById(R.id.open_video).performClick();
        settle();
        // The confirmation is the latest dialog; its confirm button must delete both the file and
        // the row.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> page.videos.isEmpty());

        assertFalse(file.exists());
        // Reading all rows back on a worker shows that the row is gone from the database, not only
        // from the list.
        assertTrue(onWorker(() -> VideoDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getVideoDao().getAllVideo()).isEmpty());
    }

    @Test
    public void editTileOpensTheEditorWithThePickedVideo() throws Exception {
        File video = write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "pick.mp4"));
        RMainActivity activity = start();
        show(activity, R.id.menu_tools);
        // Index 2 is the tools page, which must show exactly two tiles.
        RecyclerView tiles = (RecyclerView) activity.getFragments().get(2).getView().findViewById(R.id.recyclerview);
        assertEquals(2, tiles.getAdapter().getItemCount());

        // The first tile is the clip tool (request 4).
        cellOf(tiles, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // Earlier requests for a result are skipped until the one aimed at MatisseActivity.
        while (!MatisseActivity.class.getName().equals(picker.intent.getComponent().getClassName())) {
            picker = shadowOf(activity).getNextStartedActivityForResult();
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video.getAbsolutePath());
        // The picker's answer is sent back as a RESULT_OK carrying the chosen path under Matisse's
        // selection-path extra.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));

        // The editor is started with a plain startActivity, not for a result.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(4, editor.getIntExtra("intent_type", 0));
        assertEquals(video.getAbsolutePath(), editor.getStringExtra("param_path"));
        // One handler: the editor is opened once.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null
                    && VideoPlayActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void settingChosenInTheDialogIsSavedAndShownOnBothSettingsScreens() {
        RMainActivity activity = start();
        show(activity, R.id.menu_setting);
        VideoSettingFragment page = (VideoSettingFragment) activity.getFragments().get(3);

        // The option at index 1 of the fps dialog must store 25 and show 25 on the row.
        choose(page.findCachedView(R.id.et_fps), 1);
        assertEquals(25, RecordingUtil.getVideoSetting(activity).fps);
        assertEquals("25", rowText(page.findCachedView(R.id.et_fps)));

        // A separately built RSettingActivity reads the same stored setting, so it must show 25 as
        // well.
        RSettingActivity settings = Robolectric.buildActivity(RSettingActivity.class).setup().get();
        assertEquals("25", rowText(settings.findCachedView(R.id.et_fps)));

        // The other way: the floating ball hidden on the settings screen shows on the page too.
        choose(settings.findCachedView(R.id.et_enable_ball), 0);
        assertEquals(settings.getString(R.string.option_notshow), rowText(settings.findCachedView(R.id.et_enable_ball)));
        assertFalse(RecordingUtil.isShowBall(settings));
        // The page is told to read the stored values again before its row is checked.
        page.refreshSettings();
        assertEquals(settings.getString(R.string.option_notshow), rowText(page.findCachedView(R.id.et_enable_ball)));
    }

    private static RMainActivity start() {
        // setup runs create, start and resume, and settle then lets the first page load.
        RMainActivity activity = Robolectric.buildActivity(RMainActivity.class).setup().get();
        settle();
        return activity;
    }

    private static void show(RMainActivity activity, int menuId) {
        ((BottomNavigationViewEx) activity.findViewById(R.id.bottomNavView)).setSelectedItemId(menuId);
        settle();
    }

    /** A tap on a settings row opens the option dialog; the option at index is picked. */
    private static void choose(View row, int index) {
        // Only an ACTION_DOWN at (1,1) is sent, with no matching up event, and the option dialog
        // must be open after it.
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settle();
        // The latest dialog must be an AlertDialog; clickOnItem picks its list item at index.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        settle();
    }

    private static String rowText(View row) {
        return ((TextView) row.findViewById(R.id.et_layout)).getText().toString();
    }

    private static View cellOf(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only cells already on screen can be reached.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File write(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes give each file a non-zero length.
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    private static void settle() {
        // Advances the main looper's clock by 500 ms, running posted and delayed work that falls
        // due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The pages read and write the database on worker threads; this waits for their results. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 100 rounds of a 50 ms sleep and a settle, about 5 s of real time; the final
        // assert fails if the condition still does not hold.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            settle();
        }
        assertTrue(done.call());
    }

    /** Room refuses the main thread. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        // The list carries either the value or the exception out of the thread; join makes the
        // worker's add visible here before it is read.
        List<Object> result = new ArrayList<>();
        Thread worker = new Thread(() -> {
            try {
                result.add(call.call());
            } catch (Exception e) {
                result.add(e);
            }
        });
        worker.start();
        worker.join();
        // The worker's exception is rethrown, so a failed query fails the test with its own cause.
        if (result.get(0) instanceof Exception) {
            throw (Exception) result.get(0);
        }
        @SuppressWarnings("unchecked") T value = (T) result.get(0);
        return value;
    }
}
