package com.zalrelin.screen.video.keepalive;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.video.keepalive.KeepAliveHolder;

import java.lang.ref.WeakReference;

/**
 * One-pixel activity shown while the screen is off so the process stays in the foreground;
 * KeepLiveReceiver finishes it when the screen comes on.
 */
public class KeepLiveActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 一个像素, 放在左上角
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // Only a weak reference is kept, so the holder does not keep a finished activity alive.
        // The receiver then gets null.
        KeepAliveHolder.instance.activityRef = new WeakReference<>(this);
    }
}
