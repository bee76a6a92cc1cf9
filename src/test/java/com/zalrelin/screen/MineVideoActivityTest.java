/*
 * Fills the app's base storage folder with two mp4 files and one text file. It checks that the
 * activity lists only the videos, newest first. It then deletes the older one through the row
 * menu, with a recreation of the activity while the menu is open.
 */
package com.zalrelin.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.common.util.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MineVideoActivityTest {
    @Test
    public void listsOutputFolderNewestFirstAndDeletesFromRowMenu() throws Exception {
        File dir = new File(MyUtils.getBaseStorageDirectory());
        dir.mkdirs();
        File older = new File(dir, "older.mp4");
        // This title keeps the whole file name, including both dots and the extension.
        File newer = new File(dir, "my.clip.mp4");
        // notes.txt must not be listed, so materials has 2 entries.
        File other = new File(dir, "notes.txt");
        for (File f : new File[]{older, newer, other}) {
            f.createNewFile();
        }
        // Explicit times fix the order: 2,000,000 ms is later than 1,000,000 ms, so my.clip.mp4
        // comes first.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        ActivityController<MineVideoActivity> controller = Robolectric.buildActivity(MineVideoActivity.class).setup();
        MineVideoActivity activity = controller.get();
        // Idling lets any loading posted to the main looper fill materials.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.materials.size());
        assertEquals("my.clip.mp4", activity.materials.get(0).title);
        assertEquals("older.mp4", activity.materials.get(1).title);

        // Row menu of the second row (position 2 after the header) -> delete -> confirm.
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the header, so materials index 1, older.mp4, is at adapter position 2.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("older.mp4", ((TextView) row.itemView.findViewById(R.id.caption)).getText().toString());
        row.itemView.findViewById(R.id.imgMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen turns while the row menu is open: the menu comes back for the same file.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("add_photo_dialog_fragment");
        // The open_video button is the menu's delete action here: the file is gone afterwards.
        menu.getDialog().findViewById(R.id.open_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the confirmation that the menu action showed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(older.exists());
        assertTrue(newer.exists());
        // The new activity's adapter has one row left, so the list was refreshed after the delete.
        assertEquals(1, activity.mineVideoAdapter.getData().size());
        assertEquals("my.clip.mp4", activity.mineVideoAdapter.getData().get(0).title);
    }
}
