package app.notify;

import android.app.Activity;
import android.content.Context;

public class PermissionRequester {

    private static PermissionRequester instance;

    public static PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    public void requestOverlay(Activity activity, PermissionCallback callback) {
    }

    public PermissionResult check(Context context, String permission) {
        return new PermissionResult(false);
    }
}
