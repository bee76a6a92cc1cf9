/*
 * Walks to the about page from the recorder home's version icon, using the intent the icon's click
 * started. On that page it checks the version text. It then checks that the privacy link and the
 * agreement link both open PrivacyActivity with agree types 0 and 1, and that the feedback link
 * opens FadeBackActivity.
 */
package com.zalrelin.screen.ui.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalrelin.screen.R;
import com.zalrelin.screen.ui.FadeBackActivity;
import com.zalrelin.screen.video.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about page, opened from the recorder home's version icon.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {

    @Test
    public void showsTheVersionAndOpensPrivacyAgreementAndFeedback() {
        RMainActivity home = Robolectric.buildActivity(RMainActivity.class).setup().get();
        home.findViewById(R.id.iv_version).performClick();
        // VersionActivity is built from the very intent the icon started, so extras the home adds
        // reach it.
        Intent about = shadowOf(home).getNextStartedActivity();
        VersionActivity activity = Robolectric.buildActivity(VersionActivity.class, about).setup().get();

        // The expected text is the version label followed by 1.0, as the page must show it.
        assertEquals("版本号：1.0", ((TextView) activity.findCachedView(R.id.tv_app_version)).getText().toString());

        activity.findCachedView(R.id.tv_yinsi_zhengce).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // -1 as the default makes a missing extra fail; the privacy policy is type 0.
        assertEquals(0, privacy.getIntExtra("intent_agree_type", -1));

        activity.findCachedView(R.id.tv_use_xieyi).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // The user agreement uses the same screen with type 1.
        assertEquals(1, agreement.getIntExtra("intent_agree_type", -1));

        activity.findCachedView(R.id.tv_fade_back).performClick();
        // Feedback needs no extra; only the target class is checked.
        assertEquals(FadeBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
