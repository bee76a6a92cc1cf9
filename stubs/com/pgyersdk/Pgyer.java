// Stand-in for the Pgyer SDK's configuration lookup (com.pgyersdk): a plain replacement. The SDK's own class
// names are not known; this name is taken from the use. It reads the app id the app declares for Pgyer in its
// manifest (meta-data "PGYER_APPID"); no Pgyer service is reached.
package com.pgyersdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Pgyer {
    private Pgyer() {
    }

    /** The declared Pgyer app id, or null when the app declares none. */
    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("PGYER_APPID") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
