package app.feature.common.data;

/**
 * Position and size of the watermark, each in percent of the video.
 */
public class ResultInfo {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    /**
     * Values are stored as given; nothing keeps them within 0 to 100.
     */
    public ResultInfo(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
