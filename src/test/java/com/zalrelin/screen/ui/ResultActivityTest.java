/*
 * Checks that ResultActivity's open button passes the file named by the intent_share extra to a
 * viewer. The file must be wrapped as a content URI under the app's FileProvider authority, with a
 * video MIME type. An empty file is created under external storage first, so the path exists when
 * the provider builds the URI.
 */
package com.zalrelin.screen.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.zalrelin.screen.R;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /** FileProvider keeps each authority's roots in a static map; each test has its own storage folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is private in FileProvider, so it is reached by reflection. Clearing it makes the
        // provider read its roots again against this test's folders, not reuse ones cached by an
        // earlier test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void openStartsVideoViewer() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "Happy/Video/MMK1.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        // The activity reads the file's absolute path from the intent_share extra of its starting
        // intent.
        Intent start = new Intent().putExtra("intent_share", video.getAbsolutePath());
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, start).setup().get();

        activity.findViewById(R.id.ll_result_open).performClick();

        // getNextStartedActivity removes the intent the click started; if no viewer was started it
        // returns null and the next line fails.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.zalrelin.screen.TTFileProvider", view.getData().getAuthority());
    }
}
