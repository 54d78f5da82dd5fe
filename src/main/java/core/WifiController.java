package core;

import android.content.Context;

public class WifiController {

    private static WifiController instance;

    public static synchronized WifiController getInstance(Context context) {
        if (instance == null) {
            instance = new WifiController();
        }
        return instance;
    }

    public void toggle() {
    }

    public void onStateChanged() {
    }
}
