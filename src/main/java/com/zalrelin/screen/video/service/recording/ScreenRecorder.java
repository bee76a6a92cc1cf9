package com.zalrelin.screen.video.service.recording;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.util.Log;

import app.video.RecordingUtil;
import app.video.VideoSetting;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The service's recorder: the screen (MediaProjection, one virtual display kept for the whole
 * grant) goes into a MediaRecorder file set up by RecordingUtil's settings.
 */
public class ScreenRecorder {
    public final Context context;
    public final MediaProjection projection;
    public VirtualDisplay display;
    public MediaRecorder mediaRecorder;
    public VideoSetting setting;

    // data is the consent result; RMainActivity puts its result code in as an extra
    public ScreenRecorder(Context context, Intent data) {
        this.context = context;
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // When the extra is absent, RESULT_OK is assumed.
        projection = manager.getMediaProjection(data.getIntExtra("SCREEN_CAPTURE_INTENT_RESULT_CODE", Activity.RESULT_OK), data);
        // The grant can end from outside (system UI, screen lock).
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                RecordingControllerService.serviceConnected = false;
            }
        }, null);
    }

    public void startRecording() {
        // The settings are read again at each start, so a change takes effect with the next
        // recording.
        setting = RecordingUtil.getVideoSetting(context);
        // The name has second resolution, so two starts within the same second would get the same
        // file name.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4";
        // App-specific external storage needs no storage permission, and its files go when the app
        // is uninstalled.
        setting.path = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), name).getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(setting.width, setting.height);
        mediaRecorder.setVideoFrameRate(setting.fps);
        // The setting is in kbit/s, so 4000 becomes 4,000,000 bit/s.
        mediaRecorder.setVideoEncodingBitRate(setting.bitrate * 1000);
        mediaRecorder.setOutputFile(setting.path);
        try {
            // On failure nothing is recorded and mediaRecorder stays null, so stop, pause and
            // resume do nothing.
            mediaRecorder.prepare();
        } catch (IOException e) {
            Log.e(RecordingControllerService.TAG, "prepare failed", e);
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // The display is made once per grant. Later recordings only resize it and swap in the new
        // recorder's surface.
        if (display == null) {
            display = projection.createVirtualDisplay(RecordingControllerService.TAG, setting.width, setting.height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
        } else {
            display.resize(setting.width, setting.height, dpi);
            display.setSurface(mediaRecorder.getSurface());
        }
        // Started only after the display draws into its surface.
        mediaRecorder.start();
    }

    /**
     * The finished recording, or null when none was running or it holds no frames (its file is
     * then deleted, as MediaRecorder.stop asks).
     */
    public VideoSetting stopRecording() {
        if (mediaRecorder == null) {
            return null;
        }
        VideoSetting result = setting;
        try {
            // MediaRecorder.stop throws when no valid frames were received.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            new File(setting.path).delete();
            result = null;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // Detaches the released recorder's surface while the display stays for the next recording.
        display.setSurface(null);
        return result;
    }

    // No recording runs before the start's countdown ends or after a stop: then these do nothing.
    public void pause() {
        if (mediaRecorder != null) {
            mediaRecorder.pause();
        }
    }

    public void resume() {
        if (mediaRecorder != null) {
            mediaRecorder.resume();
        }
    }

    // Ends the grant; a new one comes with the next "ACTION INIT CONTROLLER".
    public void stop() {
        // The recording is finished before the display and the projection it draws from are
        // released.
        stopRecording();
        if (display != null) {
            display.release();
        }
        projection.stop();
        RecordingControllerService.serviceConnected = false;
    }
}
