/*
 * Shows a live camera preview on a SurfaceView that implements the surface callbacks itself. A
 * Camera has to be passed in through setCamera before the surface is created. surfaceCreated then
 * points that camera at the holder and starts the preview, and it returns without doing anything
 * if no camera was set. The size and teardown callbacks are empty, and getBackFacingCameraId scans
 * the device's cameras on its own.
 */
package com.zalrelin.screen.util;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Set by setCamera and read only when the surface is created.
     */
    public Camera camera;

    protected CameraPreview(Context context) {
        super(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns the index of the first camera whose facing is back, or -1 when no camera faces back
     * or the device reports zero cameras.
     */
    private int getBackFacingCameraId() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (this.camera == null) return;
            this.camera.setPreviewDisplay(surfaceHolder);
            this.camera.startPreview();
        } catch (IOException e) {
            Log.d("CameraPreview_dev", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
