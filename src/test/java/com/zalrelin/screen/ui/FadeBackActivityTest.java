/*
 * Starts the stub server once for the class, fills the feedback screen's two fields and taps send.
 * It then checks the toast, whether the screen finished, and the list of feedback the stub server
 * recorded.
 */
package com.zalrelin.screen.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.zalrelin.screen.R;
import com.zalrelin.screen.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Feedback goes to the server's addServlet; empty feedback is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class FadeBackActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /**
     * send only taps the button; a test that expects a server reply has to wait for it.
     */
    static FadeBackActivity send(String content, String address) {
        FadeBackActivity activity = Robolectric.buildActivity(FadeBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_fade_content)).setText(content);
        ((EditText) activity.findViewById(R.id.tv_fade_address)).setText(address);
        activity.findViewById(R.id.btn_fade_back).performClick();
        return activity;
    }

    @Test
    public void feedbackIsSentAndStored() throws Exception {
        FadeBackActivity activity = send("导出的视频没有声音", "13600000001");
        // The activity finishes after the server answers; waitFor runs the main looper until then,
        // for at most 10 s.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.fade_back_success), ShadowToast.getTextOfLatestToast());
        // Each stored entry is an array of content and contact, and the last entry belongs to this
        // test.
        assertArrayEquals(new String[] {"导出的视频没有声音", "13600000001"},
                StubServer.latest.feedback.get(StubServer.latest.feedback.size() - 1));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // The size is read before sending, so the check holds whatever the other test stored
        // first.
        int stored = StubServer.latest.feedback.size();
        FadeBackActivity activity = send("", "13600000002");
        // There is no wait, because the refusal toast is shown directly by the click.
        assertEquals(activity.getString(R.string.fade_back_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(stored, StubServer.latest.feedback.size());
    }
}
