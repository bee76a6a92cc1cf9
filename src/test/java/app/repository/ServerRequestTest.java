package app.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.sun.net.httpserver.HttpServer;
import com.zalrelin.screen.jetpack.data.AdOption;
import com.zalrelin.screen.jetpack.data.AdSupplyResponse;
import com.zalrelin.screen.jetpack.data.LoginResponse;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The app's request classes against the stub server on loopback, pointed at it by the setting screen.server. */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    static HttpServer server;
    static String setting;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server"));
        setting = System.setProperty("screen.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/web/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        if (setting != null) System.setProperty("screen.server", setting);
    }

    /** Runs a request as the app launches it, then delivers the value it posted. */
    static <T> T run(Function2<CoroutineScope, Continuation<? super Unit>, Object> request, MutableLiveData<T> result) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, request);
        shadowOf(Looper.getMainLooper()).idle();
        return result.getValue();
    }

    static LoginResponse login(String name, String password, boolean register) throws Exception {
        MutableLiveData<LoginResponse> result = new MutableLiveData<>();
        return run(register ? new RegisterCoroutine(name, password, result, null) : new LoginCoroutine(name, password, result, null), result);
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        assertEquals(1, login("13900000001", "secret1", true).getCode());
        LoginResponse right = login("13900000001", "secret1", false);
        assertEquals(1, right.getCode());
        assertEquals("13900000001", right.getUser().username);
        assertEquals(0, login("13900000001", "wrong12", false).getCode());
    }

    @Test
    public void registerRefusesATakenName() throws Exception {
        assertEquals(1, login("13900000002", "secret2", true).getCode());
        assertEquals(0, login("13900000002", "other22", true).getCode());
    }

    @Test
    public void adSwitchesComeFromTheServersDataFile() throws Exception {
        MutableLiveData<AdSupplyResponse> result = new MutableLiveData<>();
        AdSupplyResponse response = run(new AdNewMakeUpCoroutine(result, null), result);
        assertEquals(1, response.getCode());
        Map<String, Integer> status = new HashMap<>();
        for (AdOption option : response.getData()) status.put(option.getName(), option.getStatus());
        // stubs/server/ads.txt: the banner on (8 or more), the splash ad off, time 1
        assertEquals(Map.of("recordbanner", 8, "recordsplash", 7, "time", 1), status);
    }
}
