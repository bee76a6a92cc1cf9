package h.b0;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.io.File;

/**
 * Small helpers: readable file sizes and the activity that holds a view.
 */
public final class CommonUtils {
    /**
     * Size in bytes as text with two decimals and its unit, e.g. 1536 gives "1.50KB".
     */
    public static String formatSize(long size) {
        // Bytes below 1024 have no decimals, so 1023 gives "1023B".
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // String.format uses the default locale, so the decimal mark may be a comma.
            return String.format("%.2fKB", size / 1024.0);
        }
        // 1024^3 still fits in an int, and exactly 1 GiB prints "1.00GB".
        if (size < 1024 * 1024 * 1024) {
            return String.format("%.2fMB", size / (1024.0 * 1024));
        }
        return String.format("%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * Size of the file at the path as text; a missing file gives "0B".
     */
    public static String formatFileSize(String path) {
        return formatSize(new File(path).length());
    }

    /**
     * The activity whose context the view was created with, or null.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        // Unwraps wrapper contexts down to the activity. A chain that ends in a non-wrapper base,
        // as an application context does, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
