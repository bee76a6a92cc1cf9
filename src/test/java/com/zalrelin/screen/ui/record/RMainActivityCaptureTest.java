/*
 * Exercises RMainActivity's capture command up to a written PNG, with the screen mirror shadowed.
 * MirroredDisplay replaces VirtualDisplay's constructor to keep the mirror's Surface in a static
 * field, while still running the real constructor. capture builds the activity and drains the
 * results it requested at start. It then sends the capture broadcast and answers the consent
 * request with a granted result. Native graphics mode lets the test lock that Surface, draw a red
 * frame and post it, so the activity has a frame to write. One test checks that the Surface is let
 * go when no frame arrives. The other checks for a file name made of fourteen digits and .png, and
 * for a refresh broadcast.
 */
package com.zalrelin.screen.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.DisplayManagerGlobal;
import android.hardware.display.IVirtualDisplayCallback;
import android.hardware.display.VirtualDisplay;
import android.os.Looper;
import android.view.Display;
import android.view.Surface;

import com.zalrelin.screen.video.service.recording.ScreenCaptureConsent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RMainActivityCaptureTest.MirroredDisplay.class)
public class RMainActivityCaptureTest {

    /** Keeps the surface of the mirror display, so the test can draw the frame the screen would show. */
    @Implements(VirtualDisplay.class)
    public static class MirroredDisplay {
        /**
         * Static, so the test can reach it after the activity made the display; each new
         * VirtualDisplay overwrites it, so it holds the latest mirror's surface.
         */
        static Surface surface;
        @RealObject VirtualDisplay real;

        @Implementation
        protected void __constructor__(DisplayManagerGlobal global, Display display, IVirtualDisplayCallback token, Surface surface) {
            MirroredDisplay.surface = surface;
            // The real constructor still runs with the same arguments, so the display behaves as
            // usual and the shadow only records the surface.
            Shadow.invokeConstructor(VirtualDisplay.class, real,
                    ClassParameter.from(DisplayManagerGlobal.class, global), ClassParameter.from(Display.class, display),
                    ClassParameter.from(IVirtualDisplayCallback.class, token), ClassParameter.from(Surface.class, surface));
        }
    }

    /** The capture command, up to the granted consent. */
    private static RMainActivity capture() {
        RMainActivity activity = Robolectric.buildActivity(RMainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Every activity started for result during setup is popped here, so the next one taken
        // after the broadcast is the consent request.
        while (shadow.getNextStartedActivityForResult() != null) {
            // the permission and consent screens of the start
        }

        activity.sendBroadcast(new Intent("com.zalrelin.screen.ui.record").putExtra("broad_command", "capture"));
        // Idling the main looper delivers the broadcast and runs whatever the receiver posts.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        // The test requires the consent to be requested with code 333.
        assertEquals(333, consent.requestCode);

        // Answering RESULT_OK with a granted consent is expected to make the activity create the
        // virtual display, whose surface the shadow then records.
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, ScreenCaptureConsent.granted());
        return activity;
    }

    /** No frame reached the mirror: the mirror's surface is let go all the same. */
    @Test
    public void captureWithoutAFrameReleasesTheMirror() {
        capture();
        // 600 ms of looper time passes with nothing drawn; after it the surface must no longer be
        // valid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(MirroredDisplay.surface.isValid());
    }

    @Test
    public void captureCommandWritesAPng() {
        RMainActivity activity = capture();
        // Locking the whole surface with a null dirty rectangle and posting a red fill gives the
        // capture one frame to read.
        Canvas canvas = MirroredDisplay.surface.lockCanvas(null);
        canvas.drawColor(Color.RED);
        MirroredDisplay.surface.unlockCanvasAndPost(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Only names of exactly fourteen digits plus .png count, the shape of 20240101120000.png,
        // so other files in the folder are ignored.
        File[] files = activity.getExternalFilesDir(null).listFiles((dir, name) -> name.matches("\\d{14}\\.png"));
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        // The last broadcast the application sent must carry refreshCapture, the command that
        // makes listeners reload the captures.
        Intent refresh = shadowOf(activity.getApplication()).getBroadcastIntents().get(shadowOf(activity.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals("refreshCapture", refresh.getStringExtra("broad_command"));
    }
}
