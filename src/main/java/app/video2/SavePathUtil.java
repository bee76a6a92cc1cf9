package app.video2;

import app.feature.common.util.MyUtils;

/**
 * The folder the editor saves into, as the edit page shows it.
 */
public final class SavePathUtil {

    public static String getSavePath() {
        // Delegates so the path shown can never differ from the folder files are saved in.
        return MyUtils.getBaseStorageDirectory();
    }
}
