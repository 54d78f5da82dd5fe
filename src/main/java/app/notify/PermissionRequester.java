/*
 * A lazily created singleton. Its check turns a permission name into a PermissionResult.
 * requestOverlay calls back at once when the overlay is already granted or its settings screen
 * fails to open. Otherwise it registers a ReturnWatcher on the Application after starting the
 * screen, and the watcher re-runs check on return. The callback therefore gets the state the user
 * left, wrapped in a one-element array. A request whose activity is destroyed first never calls
 * back.
 */
package app.notify;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

/**
 * Checks permissions and asks for the overlay permission. The overlay request opens the system
 * screen for this package and reports the result when the asking activity is resumed again.
 */
public class PermissionRequester {

    private static PermissionRequester instance;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PermissionRequester getInstance() {
        if (instance == null) {
            instance = new PermissionRequester();
        }
        return instance;
    }

    public void requestOverlay(Activity activity, PermissionCallback callback) {
        String permission = Manifest.permission.SYSTEM_ALERT_WINDOW;
        if (check(activity, permission).isGranted()) {
            // Already granted: the callback runs synchronously, before requestOverlay returns, and
            // no screen opens.
            callback.onResult(new PermissionResult[]{new PermissionResult(permission, true)});
            return;
        }
        try {
            // The package: URI points the settings screen at this app's own entry.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        } catch (RuntimeException e) {
            // Any RuntimeException while starting the screen, such as no activity to handle the
            // intent, is reported as not granted, and no watcher is registered.
            callback.onResult(new PermissionResult[]{new PermissionResult(permission, false)});
            return;
        }
        // Registered only once the screen has started. Until the asking activity resumes or is
        // destroyed, the Application holds the watcher and, through it, that activity.
        activity.getApplication().registerActivityLifecycleCallbacks(new ReturnWatcher(activity, callback));
    }

    /**
     * The overlay permission is read with Settings.canDrawOverlays (granted below Android 6); any
     * other permission with the package manager's grant.
     */
    public PermissionResult check(Context context, String permission) {
        boolean granted;
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            // Below API 23 the check treats the overlay as granted and does not call
            // Settings.canDrawOverlays, which only exists from API 23.
            granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        } else {
            // Checks against this process's own pid and uid, so the answer is this app's grant.
            granted = context.checkPermission(permission, Process.myPid(), Process.myUid())
                    == PackageManager.PERMISSION_GRANTED;
        }
        return new PermissionResult(permission, granted);
    }

    /**
     * Reports the overlay permission once the activity that asked is resumed, and stops watching
     * then or when that activity is destroyed.
     */
    private class ReturnWatcher implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final PermissionCallback callback;

        ReturnWatcher(Activity activity, PermissionCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onActivityResumed(Activity a) {
            // Resumes of other activities are ignored.
            if (a == activity) {
                // Unregistering before calling back means a later resume cannot report the same
                // request a second time.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                callback.onResult(new PermissionResult[]{check(a, Manifest.permission.SYSTEM_ALERT_WINDOW)});
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                // Here the watcher is dropped without a callback, so the caller never hears a
                // result for that request.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
