/*
 * Checks under Robolectric that ToastHelper reuses one Toast for successive messages, puts the
 * given ToastView on it and writes each new text into that view.
 */
package app.video2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.zalrelin.screen.widget.ToastView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastHelperTest {
    @Test
    public void reusedToastShowsTheTextInTheInflatedToastView() {
        Application context = RuntimeEnvironment.getApplication();
        ToastHelper helper = new ToastHelper();
        // Assigning the view directly lets the test compare it by identity with the Toast's view.
        helper.toastView = new ToastView(context);

        helper.show("first", Toast.LENGTH_SHORT, context);
        Toast first = ShadowToast.getLatestToast();
        helper.show("second", Toast.LENGTH_SHORT, context);

        // The second show returns the same Toast instance, so the Toast is not rebuilt for each
        // message.
        assertSame(first, ShadowToast.getLatestToast());
        assertSame(helper.toastView, first.getView());
        assertEquals("second", helper.toastView.textView.getText().toString());
    }
}
