package com.zalrelin.screen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.sun.net.httpserver.HttpServer;
import com.zalrelin.screen.bean.User;
import com.zalrelin.screen.jetpack.data.LoginResponse;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.repository.RegisterCoroutine;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import server.StubServer;

/**
 * The stub server on loopback for a test class, with the app pointed at it by the setting screen.server; a wait for
 * the replies the request threads post to the main looper; and an account made on the server.
 */
public final class TestServer {
    static HttpServer server;
    static String setting;

    public static void start() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server"));
        setting = System.setProperty("screen.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/web/");
    }

    public static void stop() {
        server.stop(0);
        if (setting == null) System.clearProperty("screen.server"); else System.setProperty("screen.server", setting);
    }

    /** Runs the main looper until done holds, at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the phone number on the server and returns the user it answers. */
    public static User register(String phone, String password) throws Exception {
        MutableLiveData<LoginResponse> result = new MutableLiveData<>();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RegisterCoroutine(phone, password, result, null));
        shadowOf(Looper.getMainLooper()).idle();
        return result.getValue().getUser();
    }
}
