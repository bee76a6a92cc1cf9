/*
 * Walks the app's start from SplashActivity to MainActivity. The test accepts the consent dialog,
 * waits for the splash to start the next screen, and builds MainActivity from that same intent.
 * The nine tiles of the home list are then checked. startToHome holds the whole walk, and the two
 * tests run it once with the TestServer up and once with the screen.server property pointing at a
 * port where nothing listens. Both tests expect the same home screen, so the splash must go on
 * when the ad-switch request fails.
 */
package com.zalrelin.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.MainActivity;
import com.zalrelin.screen.R;
import com.zalrelin.screen.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

/** The start: consent dialog on the splash screen, the ad switches from the server, then the home screen's nine tiles. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** Taps the consent button, waits (at most 10 s) for the screen the splash opens, and starts it. */
    static MainActivity startToHome() throws Exception {
        // setup runs the activity through create, start and resume, which is when the consent
        // dialog appears.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The splash moves on asynchronously; peek leaves the intent in place so the next line can
        // still take it.
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself, so Back from home does not return to it.
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.rv_list);
        assertEquals(9, tiles.getAdapter().getItemCount());
        return main;
    }

    @Test
    public void endsOnHomeWithTheServerUp() throws Exception {
        TestServer.start();
        try {
            startToHome();
        } finally {
            TestServer.stop();
        }
    }

    @Test
    public void endsOnHomeWithTheServerUnreachable() throws Exception {
        int port;
        // Port 0 lets the system pick a free loopback port; closing the socket at once leaves a
        // port with nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // setProperty returns the previous value, which is kept so the finally block can restore
        // it or clear the property if none was set.
        String setting = System.setProperty("screen.server", "http://127.0.0.1:" + port + "/web/");
        try {
            startToHome();
        } finally {
            if (setting == null) System.clearProperty("screen.server"); else System.setProperty("screen.server", setting);
        }
    }
}
