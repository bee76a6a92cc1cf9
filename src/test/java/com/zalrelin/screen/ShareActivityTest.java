/*
 * Builds ShareActivity with the path of a video file in its intent. It checks that the share
 * button starts a chooser wrapping a send intent whose stream is a content URI from the app's
 * FileProvider authority.
 */
package com.zalrelin.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /** FileProvider keeps each authority's roots in a static map; each test has its own storage folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is private, so reflection opens it; clearing it before each test keeps one test's
        // storage roots out of the next test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The player reads its MediaPlayer's duration before any file is set; Robolectric's MediaPlayer needs media
        // info for that, as a device answers 0.
        DataSource none = DataSource.toDataSource("none");
        // A duration of 0 and a preparation delay of 0 for the made-up data source.
        ShadowMediaPlayer.addMediaInfo(none, new ShadowMediaPlayer.MediaInfo(0, 0));
        // Every MediaPlayer gets that data source as soon as it is created, so a duration query
        // has an answer.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(none));
    }

    @Test
    public void shareBuildsChooserWithFileProviderUri() throws Exception {
        // The file must exist under external storage; an empty file is enough, because only its
        // path is shared.
        File video = new File(Environment.getExternalStorageDirectory(), "Happy/Video/out.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        Intent start = new Intent().putExtra("intent_share", video.getAbsolutePath()).putExtra("intent_share_type", true);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();

        activity.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority must match the one the app's FileProvider is declared with, or the URI
        // could not be resolved.
        assertEquals("com.zalrelin.screen.TTFileProvider", uri.getAuthority());
    }
}
