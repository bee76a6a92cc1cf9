package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.gson.Gson;
import com.zalrelin.screen.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {
    @Test
    public void loginUserRoundTrip() {
        Application context = RuntimeEnvironment.getApplication();
        assertNull(UserPrefs.getInstance().getLoginUser(context));
        // The user arrives as LoginResponse.data, which Gson fills.
        User user = new Gson().fromJson("{\"id\":7,\"username\":\"13800000000\",\"ispay\":0}", User.class);
        user.ispay = 1;
        UserPrefs.getInstance().saveLoginUser(context, user);

        User stored = UserPrefs.getInstance().getLoginUser(context);
        assertEquals(7, stored.getId());
        assertEquals("13800000000", stored.username);
        assertEquals(1, stored.ispay);
    }

    @Test
    public void booleanPreferenceAsMainActivityReadsIt() {
        Application context = RuntimeEnvironment.getApplication();
        assertSame(Boolean.FALSE, UserPrefs.getInstance().getPreference(context, "sp_privacy", Boolean.valueOf(false)));
        UserPrefs.getInstance().savePreference(context, "sp_privacy", true);
        // MainActivity compares by reference with Boolean.valueOf(true).
        assertSame(Boolean.valueOf(true), UserPrefs.getInstance().getPreference(context, "sp_privacy", Boolean.valueOf(false)));
    }
}
