package app.notify;

import android.content.Context;

public class LanguageManager {

    public static void setSelectedIndex(int index) {
    }

    public static void applyLocale(Context context) {
    }

    public static void updateLocale(Context context) {
    }
}
