package core;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.notify.Logger;

/**
 * The torch on Android 6.0 and later: CameraManager's torch mode on the first camera with a flash.
 * A TorchCallback keeps the on/off state in step when another app changes the torch.
 */
@TargetApi(Build.VERSION_CODES.M)
public class TorchController extends CameraManager.TorchCallback {

    private static TorchController instance;

    private final CameraManager manager;
    private String cameraId;
    private boolean on;

    private TorchController(Context context) {
        manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
            manager.registerTorchCallback(this, new Handler(Looper.getMainLooper()));
        } catch (Exception e) {
            Logger.log("no torch: " + e);
        }
    }

    public static synchronized TorchController getInstance(Context context) {
        if (instance == null) {
            instance = new TorchController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Turns the torch on when it is off and off when it is on. Does nothing without a flash.
     */
    public void toggle() {
        if (cameraId == null) {
            return;
        }
        try {
            boolean target = !on;
            manager.setTorchMode(cameraId, target);
            on = target;
        } catch (Exception e) {
            Logger.log("torch not switched: " + e);
        }
    }

    public boolean isOn() {
        return on;
    }

    @Override
    public void onTorchModeChanged(String id, boolean enabled) {
        if (id.equals(cameraId)) {
            on = enabled;
        }
    }
}
