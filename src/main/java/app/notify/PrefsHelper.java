/*
 * Static wrappers over one private SharedPreferences file. Most accessors reach it through
 * BaseApplication's context, so that context must be set before they are called. Writes use
 * apply(): they reach disk asynchronously, but later reads in the same process see them at once.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class PrefsHelper {

    private static final String FILE = "app_prefs";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        // Resolved on every call rather than cached, so each accessor looks up the file again
        // through the application context.
        return getPreferences(BaseApplication.getContext());
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * For callers that already hold a context. It writes to the same file as the overload without
     * one.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setAgreed(boolean agreed) {
        // Stored under the privacy-agreement key. This class defines no getter for that key.
        putBoolean(KEY_PRIVACY_AGREED, agreed);
    }
}
