/*
 * Shares a video file through the system chooser, or deletes it and reports the deletion to the
 * calling activity.
 */
package app.video2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ShareHelper {
    public static final void shareVideo(String destination, Activity context) {
        File file = new File(destination);
        Intent shareIntent = new Intent();
        Uri uri;
        // From Android N on, handing a file URI to another app throws FileUriExposedException, so
        // a FileProvider content URI is used instead. Its authority, the package name plus
        // .TTFileProvider, must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String packageName = context.getPackageName();
            uri = FileProvider.getUriForFile(context, packageName + ".TTFileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.setType("video/*");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "share");
        shareIntent.putExtra("android.intent.extra.TEXT", "share with you:android");
        Intent chooser = Intent.createChooser(shareIntent, "share");
        context.startActivity(chooser);
    }

    public static final void deleteVideo(String destination, Activity activity, boolean finishActivity) {
        File file = new File(destination);
        // A missing file is only logged; delete then returns false and nothing further happens.
        if (!file.exists()) {
            Log.d("TAG", "Delete File not exist");
        }

        if (file.delete()) {
            // The scan broadcast lets the media store drop the removed file. Result code 1 is set,
            // and the activity optionally finished, only after a successful delete.
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(file));
            activity.sendBroadcast(scanIntent);
            activity.setResult(1);
            if (finishActivity) {
                activity.finish();
            }
        }

    }
}
