/*
 * Reacts to screen broadcasts: screen-off launches KeepLiveActivity, and screen-on finishes the
 * instance that KeepAliveHolder.instance.activityRef currently points to.
 */
package com.zalrelin.screen.video.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.video.keepalive.KeepAliveHolder;

/**
 * Screen off: the one-pixel KeepLiveActivity starts. Screen on: it finishes.
 */
public class KeepLiveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Intent activity = new Intent(context, KeepLiveActivity.class);
            // A receiver's context is not an activity, and starting an activity from such a
            // context needs NEW_TASK or Android throws.
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activity);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            // Either the reference is unset or its target is gone, and then nothing is finished.
            KeepLiveActivity activity = KeepAliveHolder.instance.activityRef != null ? KeepAliveHolder.instance.activityRef.get() : null;
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
