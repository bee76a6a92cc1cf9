/*
 * Drives PayActivity under Robolectric against a local TestServer that is started once before the
 * class and stopped after it. Each test saves a freshly registered user as the logged-in user,
 * builds the activity and taps its buy button through buy, then waits until the payment flow shows
 * its outcome. With the default unpaid answer the test expects a failure toast, ispay still 0 and
 * the screen left open. The paid case switches PayTask's static test answer on, expects the screen
 * to finish and ispay to become 1, and switches the answer back in finally.
 */
package com.zalrelin.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.zalrelin.screen.R;
import com.zalrelin.screen.TestServer;

import app.session.UserPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The VIP purchase: only a paid answer of the payment SDK, confirmed by the server, makes the user paid. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** A logged-in user taps the buy button. */
    static PayActivity buy(String phone) throws Exception {
        // Each test passes its own phone number, so the two registrations on the shared server
        // never share a user.
        UserPrefs.getInstance().saveLoginUser(RuntimeEnvironment.getApplication(), TestServer.register(phone, "secret1"));
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        activity.findViewById(R.id.btnOK).performClick();
        return activity;
    }

    @Test
    public void unpaidAnswerLeavesTheUserUnpaid() throws Exception {
        PayActivity activity = buy("13700000001");
        // The payment answer arrives asynchronously, so the first toast to appear marks the end of
        // the flow.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.pay_fail)));
        assertEquals(0, UserPrefs.getInstance().getLoginUser(activity).ispay);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidAnswerConfirmedByTheServerMakesTheUserPaid() throws Exception {
        PayTask.setTestAnswerPaid(true);
        try {
            PayActivity activity = buy("13700000002");
            TestServer.waitFor(activity::isFinishing);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, UserPrefs.getInstance().getLoginUser(activity).ispay);
        } finally {
            // Resetting in finally keeps the static answer from carrying into later tests even
            // when an assertion above fails.
            PayTask.setTestAnswerPaid(false);
        }
    }
}
