/*
 * Checks the screen-state receiver. A screen-off broadcast starts KeepLiveActivity with a 1 by 1
 * window, and a later screen-on broadcast finishes that same activity. The receiver is called
 * directly rather than registered, and the activity is built from the intent it started.
 */
package com.zalrelin.screen.video.keepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeepLiveReceiverTest {
    @Test
    public void screenOffShowsOnePixelActivityAndScreenOnFinishesIt() {
        Application app = RuntimeEnvironment.getApplication();
        KeepLiveReceiver receiver = new KeepLiveReceiver();

        // The started intent is queued on the application's shadow.
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KeepLiveActivity.class.getName(), started.getComponent().getClassName());

        KeepLiveActivity activity = Robolectric.buildActivity(KeepLiveActivity.class, started).setup().get();
        // Width and height here are the window layout parameters, 1 pixel each.
        assertEquals(1, activity.getWindow().getAttributes().width);
        assertEquals(1, activity.getWindow().getAttributes().height);

        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        // Finishing this instance shows the screen-on path reaches the activity that was built
        // above.
        assertTrue(activity.isFinishing());
    }
}
