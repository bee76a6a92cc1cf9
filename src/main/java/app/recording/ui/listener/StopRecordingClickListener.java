/*
 * Click handler that ends a recording and publishes the file. With the service connected, it
 * clears the recording flag and asks the recorder for the finished VideoSetting; on null it only
 * shows a toast. Otherwise it registers the file with MediaStore and requests a media scan. It
 * then starts a background VideoSaveTask when the path is non-empty, broadcasts a UI refresh, and
 * cancels and resets the elapsed-seconds timer.
 */
package app.recording.ui.listener;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.video.VideoSetting;
import app.video2.ToastHelper;
import com.zalrelin.screen.video.service.recording.RecordingControllerService;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class StopRecordingClickListener implements View.OnClickListener {

    public final RecordingControllerService service;

    public StopRecordingClickListener(RecordingControllerService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.setMenuVisibility(View.GONE);
        if (RecordingControllerService.serviceConnected) {
            RecordingControllerService.recording = false;
            VideoSetting videoSetting = service.recorder.stopRecording();
            // A null result is treated as the recorder having closed; the media entry, broadcasts
            // and timer reset are all skipped.
            if (videoSetting == null) {
                new ToastHelper().show("Recording Service Closed", Toast.LENGTH_LONG, service.getApplicationContext());
            } else {
                // 把录制文件加入系统媒体库
                Log.i(RecordingControllerService.TAG, "insertVideoToGallery: ");
                ContentResolver contentResolver = service.getContentResolver();
                // A capacity of 2 matches the two keys put: the MIME type, and either the display
                // name or the file path.
                ContentValues values = new ContentValues(2);
                values.put("mime_type", "video/mp4");
                // From Android 10 the media store refuses _data: the entry is made by name and the
                // recording's bytes are copied into it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put("_display_name", new File(videoSetting.path).getName());
                } else {
                    // Before Android 10 the entry points at the existing file by its path, so no
                    // bytes are copied.
                    values.put("_data", videoSetting.path);
                }
                // insert may return null; then neither the log nor the copy happens, but the scan
                // broadcast below still goes out.
                Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    Log.i(RecordingControllerService.TAG,
                            new StringBuilder("insertVideoToGallery: ").append(uri.getPath()).toString());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // try-with-resources closes the stream after the copy; a failed copy is
                        // only logged, and the media entry it created stays in place.
                        try (OutputStream out = contentResolver.openOutputStream(uri)) {
                            Files.copy(new File(videoSetting.path).toPath(), out);
                        } catch (IOException e) {
                            Log.e(RecordingControllerService.TAG, "insertVideoToGallery: ", e);
                        }
                    }
                }
                // The scan request is sent on every API level, whether or not the insert
                // succeeded.
                service.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(videoSetting.path))));

                String path = videoSetting.path;
                // An empty path skips the toast and the database row, but not the refresh
                // broadcast and timer reset below.
                if (!TextUtils.isEmpty(path)) {
                    new ToastHelper().show("\u5f55\u5c4f\u7ed3\u675f" + path, Toast.LENGTH_LONG, service.getApplicationContext());
                    // The database insert runs on a new thread, off the UI thread that delivers
                    // this click.
                    new Thread(new VideoSaveTask(service, videoSetting)).start();
                }
                // 通知界面刷新
                Intent intent = new Intent("com.zalrelin.screen.ui.record");
                intent.putExtra("broad_command", "refresh");
                service.sendBroadcast(intent);
                // Cancelling the Timer ends the per-second task started by the start handler;
                // seconds is zeroed and passed through updateTimer so the display resets.
                service.timer.cancel();
                service.seconds = 0;
                RecordingControllerService.updateTimer(service);
            }
        } else {
            RecordingControllerService.recording = true;
            new ToastHelper().show("Recording Service connection has not been established", Toast.LENGTH_LONG, service.getApplicationContext());
        }
    }
}
