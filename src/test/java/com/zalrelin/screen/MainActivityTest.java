/*
 * Builds MainActivity and lays out its tile grid by hand so that the view holder at adapter
 * position 8 exists. It then drives that tile either with a click or with a raw press followed by
 * a cancel.
 */
package com.zalrelin.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.widget.HomeButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The "change voice" tile (id 11, the last) is for paid members: without a login it toasts and opens no picker. */
    @Test
    public void paidTileWithoutLoginShowsTheMembersToastAndNoPicker() {
        // Permission is granted before the activity is built, because setup runs onCreate at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 8 holds the tile with id 11, so the later lookups at position 8 reach that
        // tile.
        assertEquals(11, activity.menus.get(8).getId());
        RecyclerView tiles = (RecyclerView) activity.findViewById(R.id.rv_list);
        // A RecyclerView creates no view holders until it is measured and laid out; a height of
        // 4000 pixels leaves room down to position 8.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 4000);
        tiles.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.homebutton).performClick();
        // Idling runs whatever the click posted before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("此功能只对付费会员开放", ShadowToast.getTextOfLatestToast());
        // null means the tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A parent that takes the gesture after a press brings the tile back to full size, with no click. */
    @Test
    public void cancelledPressRestoresTheTile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = (RecyclerView) activity.findViewById(R.id.rv_list);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 4000);
        HomeButtonView tile = tiles.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.homebutton);
        // Both events use time 0 and the point 10,10 inside the tile.
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        // One simulated second lets the running animation finish its frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(tile.scaleUpAnimation, tile.getAnimation());
        // No toast shows that the cancel did not turn into a click.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
