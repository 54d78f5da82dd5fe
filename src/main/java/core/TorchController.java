package core;

import android.content.Context;

public class TorchController {

    private static TorchController instance;

    public static synchronized TorchController getInstance(Context context) {
        if (instance == null) {
            instance = new TorchController();
        }
        return instance;
    }

    public void toggle() {
    }

}
