package app.notify;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The name an installed app shows, or its package name when it has none.
 */
public class AppLabel {

    public static String of(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
