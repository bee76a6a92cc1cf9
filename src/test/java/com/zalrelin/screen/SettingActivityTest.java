/*
 * Builds a SettingActivity, taps one row by its view id and reads the intent that the tap started.
 * Some tests then build the target activity from that intent and check what it shows.
 */
package com.zalrelin.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrelin.screen.ui.FadeBackActivity;
import com.zalrelin.screen.ui.MultiTaskActivity;
import com.zalrelin.screen.ui.WebViewActivity;
import com.zalrelin.screen.video.IntroActivity;
import com.zalrelin.screen.video.PrivacyActivity;
import com.zalrelin.screen.widget.CommonTopBar;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each settings row opens its screen, and the information screens show their content. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set up
     * activity.
     */
    final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

    /**
     * Returns null when the tap started no activity.
     */
    Intent tap(int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void happyRowOpensTheJokeList() {
        assertEquals(HappyTimeActivity.class.getName(), tap(R.id.tv_happy_one).getComponent().getClassName());
    }

    @Test
    public void aboutRowShowsThisAppsVersion() {
        Intent intent = tap(R.id.tv_about_info);
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        // The expected version text is the current_version string followed by 1.0.
        assertEquals(intro.getString(R.string.current_version) + "1.0", intro.versionText.getText().toString());
    }

    @Test
    public void privacyRowShowsTheShippedPrivacyPage() throws Exception {
        Intent intent = tap(R.id.tv_about_privacy);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The page is loaded from a raw resource URL, so the test also opens that raw file to
        // check it has the privacy heading.
        assertEquals("file:///android_res/raw/privacy.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        try (InputStream html = page.getResources().openRawResource(R.raw.privacy)) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>隐私政策</h2>"));
        }
    }

    @Test
    public void agreementRowShowsTheAgreement() {
        Intent intent = tap(R.id.tv_about_agreement);
        // Type 1 picks the agreement in PrivacyActivity; the default 0 would also make this fail
        // if the extra were missing.
        assertEquals(1, intent.getIntExtra("intent_agree_type", 0));
        PrivacyActivity agreement = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals(agreement.getString(R.string.agreement_title), ((CommonTopBar) agreement.findViewById(R.id.commontopbar)).getTitleText());
        assertEquals(agreement.getString(R.string.agreement_text), ((TextView) agreement.findViewById(R.id.tv_privacy)).getText().toString());
    }

    @Test
    public void updateRowDoesNothing() {
        // null shows that the update row starts no activity.
        assertNull(tap(R.id.tv_about_update));
    }

    @Test
    public void feedbackRowOpensFeedback() {
        assertEquals(FadeBackActivity.class.getName(), tap(R.id.tv_fade_back).getComponent().getClassName());
    }

    @Test
    public void multiTaskRowOpensTheTaskList() {
        assertEquals(MultiTaskActivity.class.getName(), tap(R.id.tv_multi).getComponent().getClassName());
    }

    @Test
    public void storeRowOpensThisAppsStorePage() {
        Intent intent = tap(R.id.tv_discuss_store);
        // The store row sends a view intent for this package's market URI, limited by setPackage
        // to one store app.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.zalrelin.screen"), intent.getData());
        assertEquals("com.huawei.appmarket", intent.getPackage());
    }
}
