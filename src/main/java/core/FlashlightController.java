/*
 * Turns the torch on and off through the old Camera API, keeping a single shared instance. The
 * open Camera object is the only state: a non-null camera means the torch is on. toggle() releases
 * it to turn off, or opens it, sets torch mode and starts a preview to turn on.
 */
package core;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import app.notify.Logger;

/**
 * The torch before Android 6.0: holds the back camera open with FLASH_MODE_TORCH while it is on.
 */
@SuppressWarnings("deprecation")
public class FlashlightController {

    private static FlashlightController instance;

    private Camera camera;

    public static synchronized FlashlightController getInstance() {
        if (instance == null) {
            instance = new FlashlightController();
        }
        return instance;
    }

    public synchronized void toggle() {
        // Turning off stops the preview and releases the camera, so other apps can open it again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera, or returns null
            // when there is none.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            // Some devices light the flash only while a preview runs.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
        } catch (Exception e) {
            Logger.log("flashlight not switched: " + e);
            // On any failure the half-opened camera is released, so isOn() keeps reporting off.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    public boolean isOn() {
        return camera != null;
    }
}
