/*
 * One shared instance holds the keep-alive receiver and a weak reference to the activity, which
 * does not stop the activity from being collected.
 */
package app.video.keepalive;

import com.zalrelin.screen.video.keepalive.KeepLiveActivity;
import com.zalrelin.screen.video.keepalive.KeepLiveReceiver;

import java.lang.ref.WeakReference;

public class KeepAliveHolder {
    public static final KeepAliveHolder instance = new KeepAliveHolder();
    public WeakReference<KeepLiveActivity> activityRef;
    public KeepLiveReceiver keepLiveReceiver;
}
