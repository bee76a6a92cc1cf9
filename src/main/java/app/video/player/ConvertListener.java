/*
 * Callback pair for a conversion: progress updates and the final outcome.
 */
package app.video.player;

public interface ConvertListener {
    void onProgress(int progress);

    void onFinished(int resultCode, boolean isSuccess, String message);
}
