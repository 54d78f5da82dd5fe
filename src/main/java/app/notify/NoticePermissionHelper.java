package app.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification access, which the boost asks for before it runs; the clean needs no permission.
 */
public class NoticePermissionHelper {

    /** The request code MainActivity.onActivityResult goes on from. */
    public static final int REQUEST_CODE = 88;

    public static final Companion Companion = new Companion();

    private static NoticePermissionHelper instance;

    public static final class Companion {
        public NoticePermissionHelper getInstance() {
            if (instance == null) {
                instance = new NoticePermissionHelper();
            }
            return instance;
        }
    }

    public interface OnReadyListener {
        void onReady();
    }

    /**
     * The clean needs no permission, so it is ready at once, whatever screen it is started from
     * ({@code from}: 1 the home screen, 0 the notification bar).
     */
    public void startClean(Activity activity, int from, OnReadyListener listener) {
        listener.onReady();
    }

    /**
     * Ready at once when access is granted. Otherwise opens the notification-access settings for
     * request 88, and the activity goes on in onActivityResult.
     */
    public void startBoost(Activity activity, OnReadyListener listener) {
        if (isPermissionGranted(activity)) {
            listener.onReady();
            return;
        }
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // No settings screen to ask on: boost without the access.
            listener.onReady();
        }
    }

    /**
     * True when one of the enabled notification listeners is ours.
     */
    public boolean isPermissionGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Holds no activity or listener between calls, so there is nothing to let go.
     */
    public void release() {
    }
}
