/*
 * Runs LoginActivity in login or register mode against a stub server shared by every test in the
 * class. Accounts are made directly on the server through TestServer.register, each test with its
 * own phone number so they do not clash. Tests that expect a server reply wait for the activity to
 * finish or for a toast. The local input checks need no wait, because the click toasts at once.
 */
package com.zalrelin.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalrelin.screen.MainActivity;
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

/** Login and register against the stub server, and the register screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    /** loginType 0 logs in, 1 registers. */
    static LoginActivity submit(int loginType, String name, String password) {
        // The intent names LoginActivity explicitly, and the intent_login extra picks the mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("intent_login", loginType);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        activity.etUsername.setText(name);
        activity.etPassword.setText(password);
        // The click either toasts a failed local check at once or starts a server request whose
        // reply arrives later.
        activity.btnLogin.performClick();
        return activity;
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensHome() throws Exception {
        // The account exists on the server before the screen tries to log in.
        TestServer.register("13800000001", "secret1");
        LoginActivity activity = submit(0, "13800000001", "secret1");
        TestServer.waitFor(activity::isFinishing);
        // The stored login user's username is the phone number used to log in.
        assertEquals("13800000001", UserPrefs.getInstance().getLoginUser(activity).username);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStoresNothing() throws Exception {
        TestServer.register("13800000002", "secret2");
        LoginActivity activity = submit(0, "13800000002", "wrong22");
        // waitFor stops at the first toast and then idles the main looper once more.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.login_failure), ShadowToast.getTextOfLatestToast());
        assertNull(UserPrefs.getInstance().getLoginUser(activity));
        // A failed login opens no screen and keeps this one open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerMakesTheAccountAndReturnsToLogin() throws Exception {
        LoginActivity activity = submit(1, "13800000003", "secret3");
        // Registering finishes the screen after the server's reply.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.registered_success), ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The reopened screen is in login mode; because 0 is also the getIntExtra default, a
        // missing extra would pass too.
        assertEquals(0, login.getIntExtra("intent_login", 0));
        // Registering stores no logged-in user.
        assertNull(UserPrefs.getInstance().getLoginUser(activity));
    }

    @Test
    public void registerRefusesATakenName() throws Exception {
        TestServer.register("13800000005", "secret5");
        // The number is already registered, so a second registration, even with another password,
        // is refused by the server.
        LoginActivity activity = submit(1, "13800000005", "other55");
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.register_fail_noagree), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerAsksForThePhoneNumber() {
        LoginActivity activity = submit(1, "", "secret4");
        assertEquals(activity.getString(R.string.username_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerAsksForThePassword() {
        LoginActivity activity = submit(1, "13800000004", "");
        assertEquals(activity.getString(R.string.password_empty_register), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWantsAPhoneNumber() {
        // 12800000004 begins with 12 and is refused, while the numbers that begin with 13 are
        // accepted.
        LoginActivity activity = submit(1, "12800000004", "secret4");
        assertEquals(activity.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWantsSixToFifteenCharacters() {
        // Five characters is one below the allowed range of 6 to 15.
        LoginActivity activity = submit(1, "13800000004", "12345");
        assertEquals(activity.getString(R.string.password_length), ShadowToast.getTextOfLatestToast());
        // Sixteen characters is one above the allowed range.
        activity = submit(1, "13800000004", "1234567890123456");
        assertEquals(activity.getString(R.string.password_length), ShadowToast.getTextOfLatestToast());
    }
}
