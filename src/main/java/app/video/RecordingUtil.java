package app.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * The recorder's settings. Each is stored as the text value of its option in SettingOptions; a
 * setting that was never chosen, or was reset, reads as its default.
 */
public final class RecordingUtil {

    /**
     * These are the default shared preferences, kept apart from UserPrefs's "shareData".
     */
    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Saving null removes the setting, so it reads as its default again.
     */
    public static void saveSetting(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Seconds counted down before recording starts, 3 by default.
     */
    public static int getCountdownSeconds(Context context) {
        // A stored value that is not a number throws NumberFormatException.
        return Integer.parseInt(getPreferences(context).getString("setting_common_countdown", "3"));
    }

    /**
     * Whether the running time is shown while recording ("1"), shown by default.
     */
    public static boolean isShowTimeCount(Context context) {
        return "1".equals(getPreferences(context).getString("setting_show_timecount", "1"));
    }

    /**
     * Whether the floating ball is shown ("1"), shown by default.
     */
    public static boolean isShowBall(Context context) {
        return "1".equals(getPreferences(context).getString("setting_show_ball", "1"));
    }

    /**
     * The setup of the next recording. "Landscape" gives orientation 1 with the long side as the
     * width. SD, HD and FHD set the short side to 480, 720 and 1080 pixels at the screen's aspect
     * ratio; the default is the screen's own size. An Auto bitrate is 4000 kbps; fps is 30 by
     * default.
     */
    public static VideoSetting getVideoSetting(Context context) {
        SharedPreferences preferences = getPreferences(context);
        VideoSetting setting = new VideoSetting();
        // Any value other than "Landscape", including none, gives portrait (0).
        setting.orientation = "Landscape".equals(preferences.getString("setting_common_orientation", null)) ? 1 : 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        String resolution = preferences.getString("setting_video_resolution", "");
        // An unknown or empty value falls back to the screen's short side, which keeps the native
        // size.
        int target = "SD".equals(resolution) ? 480 : "HD".equals(resolution) ? 720 : "FHD".equals(resolution) ? 1080 : shortSide;
        // Encoders want even sizes.
        longSide = longSide * target / shortSide / 2 * 2;
        // For example, a 1080x2400 screen at SD gives 2400*480/1080 = 1066, already even, by 480.
        // Multiplying before dividing keeps the ratio.
        shortSide = target / 2 * 2;
        // Landscape swaps the two sides so that the width is the long one.
        setting.width = setting.orientation == 1 ? longSide : shortSide;
        setting.height = setting.orientation == 1 ? shortSide : longSide;
        String bitrate = preferences.getString("setting_video_bitrate", "");
        // Empty means Auto; any other text must parse as an int.
        setting.bitrate = TextUtils.isEmpty(bitrate) ? 4000 : Integer.parseInt(bitrate);
        setting.fps = Integer.parseInt(preferences.getString("setting_video_fps", "30"));
        return setting;
    }
}
