package app.notify;

import android.text.TextUtils;
import android.util.Log;

/**
 * Writes the app's messages to the Android log.
 */
public class Logger {

    private static final String TAG = "Cleaner";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String... parts) {
        Log.d(tag, TextUtils.join(" ", parts));
    }
}
