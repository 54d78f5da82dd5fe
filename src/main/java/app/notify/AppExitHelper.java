package app.notify;

import android.app.Activity;

public class AppExitHelper {

    public static void onExit(Activity activity) {
    }
}
