/*
 * Opens a video file with MediaMetadataRetriever and keeps the retriever for later queries, or
 * leaves it null when opening the file or reading its duration throws.
 */
package adapter;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

public class VideoMetadataReader {



   public MediaMetadataRetriever retriever;


   public VideoMetadataReader(String path) {

      // A null or empty path, or a path with no file behind it, fails at once with a
      // RuntimeException before any retriever is created.
      if (TextUtils.isEmpty(path)) {
         throw new RuntimeException("path must be not null !");
      }
      File file = new File(path);
      if (!file.exists()) {
         throw new RuntimeException("path file   not exists !");
      }

      try {
         retriever = new MediaMetadataRetriever();

         retriever.setDataSource(file.getAbsolutePath());

         String taskDurationString =
                 retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

         if (!TextUtils.isEmpty(taskDurationString)) {
            // Parsed but not stored; an unreadable duration releases and drops the retriever below
            Long.valueOf(taskDurationString).longValue();
         }
      } catch (Exception e) {
         e.printStackTrace();
         // The failed retriever is released before it is dropped.
         try {
            retriever.release();
         } catch (Exception ignored) {
         }
         // Holders of this object see null here rather than a released retriever.
         retriever = null;
      }
   }

}
