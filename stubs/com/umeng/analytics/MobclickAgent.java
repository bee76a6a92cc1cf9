// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): a plain replacement that accepts the
// app's events and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /**
     * The body is empty here, so the event is dropped. Umeng's MobclickAgent records and reports
     * it.
     */
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
