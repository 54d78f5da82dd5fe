package app.notify;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

/**
 * The prompt on leaving the home screen. The running-app scan needs usage access to tell the apps
 * in use; while it is missing, the first Back of a visit has the listener show a dialog that opens
 * the usage-access settings. It is not shown when the home screen was reached by going back from
 * another screen, shown once per visit, and never again once the user opened the settings from it.
 */
public class ExitHelper {

    static final String KEY_ASKED = "exit_usage_access_asked";

    public interface Listener {
        void showPermissionDialog(Intent intent);
    }

    private Activity activity;
    private boolean cameFromBack;
    private Listener listener;
    private boolean shown;

    public ExitHelper(Activity activity, boolean cameFromBack, Listener listener) {
        this.activity = activity;
        this.cameFromBack = cameFromBack;
        this.listener = listener;
    }

    public boolean canShow() {
        return activity != null && listener != null && !cameFromBack && !shown
                && !PrefsHelper.getBoolean(KEY_ASKED, false) && !hasUsageAccess(activity);
    }

    public void show() {
        if (canShow()) {
            shown = true;
            listener.showPermissionDialog(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
    }

    public void onSettingsOpened() {
        PrefsHelper.putBoolean(KEY_ASKED, true);
    }

    public void destroy() {
        activity = null;
        listener = null;
    }

    /**
     * The app-op decides, unless it is left at its default, where the permission itself does.
     */
    static boolean hasUsageAccess(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(android.Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
