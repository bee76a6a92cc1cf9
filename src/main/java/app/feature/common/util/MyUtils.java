package app.feature.common.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the editor saves its output files.
 */
public final class MyUtils {
    /**
     * The Happy/Video folder of the device's external storage (MineVideoActivity lists it).
     */
    public static String getBaseStorageDirectory() {
        // This only returns the path; neither folder is created here.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Happy" + File.separator + "Video";
    }
}
