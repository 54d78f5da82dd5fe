package app.notify;

import android.app.Activity;

/**
 * What leaving the app from the home screen needs. From Android 12 the system answers Back on a
 * task's root activity by moving the task to the back instead of finishing it, so the home screen
 * is finished here: exiting then closes it as the back-twice toast says, and the next launch builds
 * it afresh.
 */
public class AppExitHelper {

    public static void onExit(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
