package app.notify;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.Locale;

import booster.master.clean.free.R;
import booster.master.clean.free.m.m.MainActivity;

/**
 * The app's language: the display name from R.array.a stored under "language" (none means the
 * system language), applied as the Locale of the app's resources.
 */
public class LanguageManager {

    /** Language codes in the order of R.array.a; row 0 is the system language. */
    private static final String[] CODES = {null, "en", "de", "es", "fr", "pt", "ru", "ja", "zh"};

    private static int selectedIndex = -1;

    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * The chosen row of R.array.a, read from the stored name until a row is set.
     */
    public static int getSelectedIndex(Context context) {
        if (selectedIndex < 0) {
            String[] names = context.getResources().getStringArray(R.array.a);
            selectedIndex = Math.max(0,
                    Arrays.asList(names).indexOf(PrefsHelper.getString("language", null)));
        }
        return selectedIndex;
    }

    /**
     * The Locale of a stored display name; null or an unknown name gives the system's.
     */
    static Locale toLocale(Context context, String name) {
        int index = Arrays.asList(context.getResources().getStringArray(R.array.a)).indexOf(name);
        if (index <= 0 || index >= CODES.length) {
            return Resources.getSystem().getConfiguration().locale;
        }
        return new Locale(CODES[index]);
    }

    public static void applyLocale(Context context) {
        Locale locale = toLocale(context, PrefsHelper.getString("language", null));
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Restarts the home screen so it is drawn again in the applied language.
     */
    public static void updateLocale(Context context) {
        context.startActivity(new Intent(context, MainActivity.class)
                .putExtra("language", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
