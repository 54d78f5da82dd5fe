package core;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.notify.Logger;

/**
 * Switches Wi-Fi and keeps its last known state for the notification bar.
 */
public class WifiController {

    private static WifiController instance;

    private final WifiManager manager;
    private boolean enabled;

    private WifiController(Context context) {
        manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        onStateChanged();
    }

    public static synchronized WifiController getInstance(Context context) {
        if (instance == null) {
            instance = new WifiController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Asks for the opposite state. From Android 10 the system refuses this to ordinary apps, and
     * the state stays as it is.
     */
    @SuppressWarnings("deprecation")
    public void toggle() {
        if (manager != null && manager.setWifiEnabled(!enabled)) {
            enabled = !enabled;
        } else {
            Logger.log("wifi not switched");
        }
    }

    /**
     * Reads the state again after a WIFI_STATE_CHANGED broadcast.
     */
    public void onStateChanged() {
        enabled = manager != null && manager.isWifiEnabled();
    }

    public boolean isEnabled() {
        return enabled;
    }
}
