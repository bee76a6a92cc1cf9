/*
 * Maps a per-position colour choice saved in shared preferences to a colour string. One shared
 * palette from getInstance holds fixed entries keyed 0 to 10. getColor reads the saved digit code,
 * takes the digit at the requested position and looks that digit up in the map.
 */
package app.video2;

import android.content.Context;
import android.content.SharedPreferences;

import app.session.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public final class ColorPalette {
    public static ColorPalette instance;

    /**
     * Keys are the digit values read from the saved code, so a single digit can only select keys 0
     * to 9.
     */
    public Map<Integer, String> colors = new HashMap<>();

    public ColorPalette() {
        this.colors.put(0, "#80000000");
        this.colors.put(1, "#80000000");
        this.colors.put(2, "#80000000");
        this.colors.put(3, "#33ff6700");
        this.colors.put(4, "#66F56C11");
        this.colors.put(5, "#FEF9BE");
        this.colors.put(6, "#ff6700");
        this.colors.put(7, "#D81B60");
        this.colors.put(8, "#00574B");
        this.colors.put(9, "#00574B");
        this.colors.put(10, "#000000");
    }

    public final String getColor(Context context, int position) {
        UserPrefs prefs = UserPrefs.getInstance();

        if (prefs == null) {
            throw null;
        }

        SharedPreferences saved = context.getSharedPreferences("shareData",
                android.content.Context.MODE_PRIVATE);
        // With nothing saved, the default of ten zeros gives key 0 for positions 0 to 9. A
        // position past the end of the code throws StringIndexOutOfBoundsException, and a
        // non-digit character makes parseInt throw NumberFormatException.
        String code = saved.getString("key_color", "0000000000");
        // Each digit of the saved code selects the colour for one position
        int colorKey = Integer.parseInt(String.valueOf(code.charAt(position)));
        String color = this.colors.get(colorKey);


        // A digit with no entry in the map gets this fixed string instead of null.
        return color == null ? "#8000000" : color;
    }

    public static final ColorPalette getInstance() {
        if (instance == null) {
            instance = new ColorPalette();
        }

        return instance;
    }
}
