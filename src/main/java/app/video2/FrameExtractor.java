/*
 * Extracts a fixed number of evenly spaced frames from a video file on a background thread. run
 * opens the file with MediaMetadataRetriever and computes each timestamp between startTime and
 * endTime. It hands each timestamp to a FrameSaver, which writes a scaled JPEG and posts the path
 * and time to the handler given at construction.
 */
package app.video2;

import android.media.MediaMetadataRetriever;
import android.os.Handler;

public class FrameExtractor extends Thread {
    public FrameSaver saver;
    /**
     * Start and end are in milliseconds; FrameSaver converts them to microseconds for the
     * retriever.
     */
    public long startTime;
    public long endTime;
    public int frameCount;
    public String videoPath;
    public String outputDir;

    public FrameExtractor(int width, int height, Handler handler, String videoPath, String outputDir, long start, long end, int frameCount) {
        this.videoPath = videoPath;
        this.outputDir = outputDir;
        startTime = start;
        endTime = end;
        this.frameCount = frameCount;
        saver = new FrameSaver(width, height, handler);
    }

    @Override
    public void run() {
        try {
            super.run();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            int lastIndex = frameCount - 1;
            // frameCount must be at least 2. With 1, lastIndex is 0 and this division throws
            // ArithmeticException, which run rethrows.
            long interval = (endTime - startTime) / lastIndex;
            for (int i = 0; i < frameCount; i++) {
                long time = i * interval + startTime;
                if (i == lastIndex) {
                    // The last frame is taken at the end when frames are close together, otherwise slightly before it
                    if (interval <= 1000L) {
                        saver.sendFrameMessage(saver.saveFrame(retriever, endTime, outputDir), endTime);
                        continue;
                    }
                    // With start 0, end 10000 and count 5, the interval of 2500 gives 0, 2500,
                    // 5000 and 7500, then 9200 for the last frame.
                    time = endTime - 800L;
                }
                saver.sendFrameMessage(saver.saveFrame(retriever, time, outputDir), time);
            }
            retriever.release();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any exception unchanged without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
