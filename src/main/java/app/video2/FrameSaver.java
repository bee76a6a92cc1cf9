/*
 * Grabs one frame from a video, scales it to a target width, writes it as a JPEG and reports the
 * result to a handler. FrameExtractor passes each saveFrame result straight into sendFrameMessage,
 * so the handler receives null, an empty string or a file path, together with the time.
 */
package app.video2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.zalrelin.screen.bean.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameSaver {

    public Handler handler;
    /**
     * Only the width is kept; the height follows from the source's aspect ratio.
     */
    public int targetWidth;

    public FrameSaver(int dstWidth, int dstHeight, Handler handler) {
        this.handler = handler;
        targetWidth = dstWidth;
    }

    /**
     * Returns null when no frame could be read, an empty string when the file could not be
     * written, and the absolute path otherwise.
     */
    public final String saveFrame(MediaMetadataRetriever mediaMetadataRetriever, long time, String outputDir) {
        Bitmap srcBitmap;
        Bitmap dstBitmap = null;
        // The retriever takes microseconds, so the millisecond time is multiplied by 1000.
        // OPTION_CLOSEST_SYNC returns the nearest sync frame rather than the exact one.
        srcBitmap = mediaMetadataRetriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        if (srcBitmap != null) {
            int srcWidth = srcBitmap.getWidth();
            int srcHeight = srcBitmap.getHeight();
            int dstWidth = targetWidth;
            // One factor for both axes keeps the aspect ratio: a 1920x1080 frame with target width
            // 240 gives scale 0.125 and a 240x135 bitmap.
            float scale = dstWidth * 1.0f / srcWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
            if (!srcBitmap.isRecycled()) {
                srcBitmap.recycle();
            }
            // The current-time prefix keeps file names apart when the same timestamp is saved
            // twice.
            String fileName = System.currentTimeMillis() + "_" + time + ".jpeg";
            String filePath = "";
            if (dstBitmap != null) {
                File dir = new File(outputDir);
                if (!dir.exists()) {
                    // mkdir creates only the last directory level; if a parent is missing, opening
                    // the stream fails and the empty path is returned.
                    dir.mkdir();
                }
                File file = new File(dir, fileName);

                // The stream is closed whatever happens; the path is returned only for a file
                // written whole.
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    // A write that fails inside compress returns false instead of throwing.
                    if (!dstBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)) {
                        throw new IOException("frame not written: " + file);
                    }
                    stream.flush();
                    filePath = file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (dstBitmap != null) {
                if (!dstBitmap.isRecycled()) {
                    dstBitmap.recycle();
                }
            }
            return filePath;
        } else
            return null;
    }

    public final void sendFrameMessage(String path, long time) {
        VideoEditInfo info = new VideoEditInfo();
        info.path = path;
        info.time = time;
        // Every frame message uses what 0 and reaches the handler's own looper thread, not the
        // extractor thread.
        Message message = handler.obtainMessage(0);
        message.obj = info;
        handler.sendMessage(message);
    }
}
