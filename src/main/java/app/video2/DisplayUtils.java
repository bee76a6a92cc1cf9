/*
 * Reads the display width in pixels and converts density-independent sizes to pixels.
 */
package app.video2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    public static int screenWidth = -1;

    /**
     * Uses real metrics, so the width covers the whole display. Without a window manager or
     * display it returns 0, and each call overwrites the static field.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        screenWidth = outMetrics.widthPixels;
        return screenWidth;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().
                getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }
}
