/*
 * Keeps one Intent as it walks the app's screens. Each round builds the activity that the Intent
 * names and lets the main looper settle. If an AlertDialog is showing, it is shown and its
 * positive button tapped. The round then polls for the next started activity and dumps the current
 * screen.
 */
package com.zalrelin.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in Robolectric from a launcher activity (-Dlaunch=<class>, the splash screen by default), lets the
 * app's own code start one screen after another, taps the positive button of a dialog as a person would, and shows
 * each screen reached: the texts of its visible views and a PNG in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    public static void main(String[] args) {
        // JUnitCore with a text listener lets the walk run as a plain program with console output;
        // the exit code is 0 only if the test passed.
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        System.exit(junit.run(Launch.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // setClassName gives the Intent an explicit component, and the launch system property can
        // replace the default first activity.
        Intent intent = new Intent().setClassName("com.zalrelin.screen",
                System.getProperty("launch", "com.zalrelin.screen.ui.SplashActivity"));
        File out = new File("target/screens");
        out.mkdirs();
        // At most 8 screens are visited, so screens that keep starting each other still end the
        // walk; the walk also stops once nothing new is started.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            // An implicit intent, such as a view or share action, has no component and cannot be
            // built as an activity here.
            if (intent.getComponent() == null) {
                System.out.println("== left the app's screens: " + intent);
                break;
            }
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is handled only if it is an AlertDialog that is still showing, so a
            // dismissed one is passed over.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                show("dialog", dialog.getWindow().getDecorView(), out, screen + "-dialog");
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                settle();
            }
            // the app's own code may move on after a background request or a timer: wait for it a while
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            // Up to 30 rounds, each with 100 ms of real sleep and one simulated second: about 3 s
            // of wall time for request threads and up to 30 s for posted timers.
            for (int wait = 0; intent == null && wait < 30; wait++) {
                Thread.sleep(100);
                settle();
                intent = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // The screen is dumped after the wait, so content that arrived in reply to a request
            // is included.
            show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView(), out,
                    screen + "-" + activity.getClass().getSimpleName());
        }
    }

    private static void settle() {
        // idleFor moves the paused main looper's clock on by one second and runs every message due
        // in that time, including postDelayed ones.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void show(String title, View root, File out, String name) throws Exception {
        System.out.println("== " + title);
        texts(root);
        // A view not yet laid out has width or height 0, which createBitmap rejects, so each side
        // is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void texts(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped; EditText is a TextView, so typed input is printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
