package app.video;

/**
 * A recording as set up and, once stopped, as written: the file path, the orientation (1 is
 * landscape), the size in pixels, the frame rate and the bitrate in kbps.
 */
public class VideoSetting {
    public String path;
    public int orientation;
    public int width;
    public int height;
    public int fps;
    public int bitrate;

    /**
     * Width comes first, for example 720x1560 for portrait HD on a 1080x2340 screen.
     */
    public String getResolution() {
        return width + "x" + height;
    }
}
