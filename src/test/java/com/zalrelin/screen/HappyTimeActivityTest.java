/*
 * Runs HappyTimeActivity against the stub server, which TestServer starts once for the class. It
 * compares the first list row with the first data line of the server's jokes file. It then taps
 * that row and builds the detail screen from the intent the tap started.
 */
package com.zalrelin.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrelin.screen.bean.Joke;
import com.zalrelin.screen.widget.CommonTopBar;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The joke list comes from the server's jokeServlet; a tap opens that joke's detail. */
@RunWith(RobolectricTestRunner.class)
public class HappyTimeActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The server must be up and screen.server set before any activity sends its request.
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Stopping the server also restores any earlier screen.server value.
        TestServer.stop();
    }

    @Test
    public void jokesComeFromTheServerAndATapOpensTheDetail() throws Exception {
        // title, time, content of the first joke in the server's data file
        String[] expected = Files.readAllLines(Paths.get("stubs/server/jokes.txt"), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#")).findFirst().get().split("\t");
        // setup drives the activity to resumed, which starts the list request; the reply comes
        // back on another thread and is posted to the main looper.
        HappyTimeActivity list = Robolectric.buildActivity(HappyTimeActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // waitFor runs the main looper until a row has been laid out, for at most 10 s.
        TestServer.waitFor(() -> rows.getChildCount() > 0);
        Joke first = (Joke) list.adapter.getData().get(0);
        assertEquals(expected[0], first.getTitle());
        // The title must match in both the adapter data and the bound row view.
        assertEquals(expected[0], ((TextView) rows.getChildAt(0).findViewById(R.id.tv_joke_title)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The detail activity is built from the intent the tap started, so it gets the same extras
        // the app passes.
        HappyDetailActivity detail = Robolectric.buildActivity(HappyDetailActivity.class, intent).setup().get();
        assertEquals(expected[0], ((CommonTopBar) detail.findViewById(R.id.commontopbar)).getTitleText());
        // Index 2 is the content column; index 1, the time, is not checked.
        assertEquals(expected[2], ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }
}
