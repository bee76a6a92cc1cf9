/*
 * Supplies fixed lists of label and value pairs for setting pickers. Each call builds a new list,
 * and some labels come from string resources through the given Context.
 */
package app.video.formats;

import android.content.Context;

import com.zalrelin.screen.R;
import com.zalrelin.screen.bean.SaveSetting;

import java.util.ArrayList;
import java.util.List;

public final class SettingOptions {
    /**
     * The Auto entry carries an empty value, while the others carry the rate number alone, for
     * example label 2000Kbs with value 2000.
     */
    public static final List<SaveSetting> getBitrateOptions() {
        ArrayList<SaveSetting> list = new ArrayList<>();
        list.add(new SaveSetting("Auto", ""));
        list.add(new SaveSetting("1000Kbps", "1000"));
        list.add(new SaveSetting("2000Kbs", "2000"));
        list.add(new SaveSetting("4000Kbs", "4000"));
        return list;
    }

    /**
     * The labels are localized from resources, but the stored values stay the fixed words
     * Landscape and Portrait.
     */
    public static final List<SaveSetting> getOrientationOptions(Context context) {
        ArrayList<SaveSetting> list = new ArrayList<>();
        String landscape = context.getString(R.string.screen_horizonl);
        list.add(new SaveSetting(landscape, "Landscape"));
        String portrait = context.getString(R.string.screen_vertical);
        list.add(new SaveSetting(portrait, "Portrait"));
        return list;
    }

    public static final List<SaveSetting> getGridOptions() {
        ArrayList<SaveSetting> list = new ArrayList<>();
        list.add(new SaveSetting("3", "3"));
        list.add(new SaveSetting("4", "4"));
        list.add(new SaveSetting("5", "5"));
        return list;
    }

    /**
     * Default comes first with an empty value, followed by localized SD, HD and FHD entries whose
     * values are those codes.
     */
    public static final List<SaveSetting> getResolutionOptions(Context context) {
        ArrayList<SaveSetting> list = new ArrayList<>();
        list.add(new SaveSetting("Default", ""));
        String sd = context.getString(R.string.resolution_sd);
        list.add(new SaveSetting(sd, "SD"));
        String hd = context.getString(R.string.resolution_hd);
        list.add(new SaveSetting(hd, "HD"));
        String fhd = context.getString(R.string.resolution_fhd);
        list.add(new SaveSetting(fhd, "FHD"));
        return list;
    }

    /**
     * Each label adds an fps suffix to its value, and the 30 entry comes first.
     */
    public static final List<SaveSetting> getFpsOptions() {
        ArrayList<SaveSetting> list = new ArrayList<>();
        list.add(new SaveSetting("30fps推荐", "30"));
        list.add(new SaveSetting("25fps", "25"));
        list.add(new SaveSetting("20fps", "20"));
        return list;
    }

    /**
     * The hidden choice maps to "0" and the shown choice to "1", in that order.
     */
    public static final List<SaveSetting> getVisibilityOptions(Context context) {
        ArrayList<SaveSetting> list = new ArrayList<>();
        String notShow = context.getString(R.string.option_notshow);
        list.add(new SaveSetting(notShow, "0"));
        String show = context.getString(R.string.option_show);
        list.add(new SaveSetting(show, "1"));
        return list;
    }
}
