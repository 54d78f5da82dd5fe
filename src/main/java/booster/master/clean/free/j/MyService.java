/*
 * Holds static helpers that the rest of the app calls without binding: starting itself with an
 * action, a junk scan whose size is cached in a volatile field, the install time as a fallback,
 * and a count of background apps. While it runs it owns a PushScheduler, started in onCreate and
 * stopped in onDestroy. onStartCommand sends each intent's action to the notification bar refresh,
 * the floating ball or a log line.
 */
package booster.master.clean.free.j;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.notify.BaseApplication;
import app.notify.FloatingBall;
import app.notify.JunkScanner;
import app.notify.Logger;
import app.notify.PushScheduler;
import app.notify.RunningAppScanner;
import core.NotificationController;

/**
 * The app's background service.
 */
public class MyService extends Service {

    private PushScheduler pushScheduler;

    public static void start(Intent intent) {
        // startService can throw a RuntimeException, for example an IllegalStateException when the
        // app is not allowed to start a service; it is caught and logged so callers never see it.
        try {
            BaseApplication.getContext().startService(intent);
        } catch (RuntimeException e) {
            Logger.log("service not started: " + e);
        }
    }

    public static void startAction(String action) {
        start(new Intent(BaseApplication.getContext(), MyService.class).setAction(action));
    }

    /**
     * volatile, so a value written by scanJunk on one thread is seen by getJunkBytes on another;
     * it stays 0 until the first scan ends.
     */
    private static volatile long junkBytes;

    public static void stopScan() {
        JunkScanner.stop();
    }

    /** Scans on the calling thread; getJunkBytes() then gives the size found. */
    public static void scanJunk() {
        junkBytes = JunkScanner.sizeOf(JunkScanner.findJunk());
    }

    public static long getJunkBytes() {
        return junkBytes;
    }

    /**
     * The start time used when no junk clean is recorded: when the app was first installed.
     */
    public static long getFallbackTime() {
        Context context = BaseApplication.getContext();
        try {
            // firstInstallTime is in epoch milliseconds and stays the same across updates; if the
            // package lookup fails, the current time is used instead.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return System.currentTimeMillis();
        }
    }

    public static int getBackgroundAppCount() {
        // Only the size of the scanner's list is used; the list itself is not kept.
        return RunningAppScanner.getInstance().scan(BaseApplication.getContext(), 0).size();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pushScheduler = new PushScheduler(this);
        pushScheduler.start();
    }

    @Override
    public void onDestroy() {
        pushScheduler.stop();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service can be recreated with a null intent, so the action is read only when
        // there is an intent.
        String action = intent == null ? null : intent.getAction();
        if ("ACTION_UPDATE_NOTIFICATION_BAR".equals(action)) {
            NotificationController.Companion.get().refresh();
        } else if ("ACTION_OPEN_FLOATING_BALL".equals(action)) {
            FloatingBall.show(this);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            Logger.log(action + " " + intent.getStringExtra("packageName"));
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // the null intent above must be handled.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is reached only through start and
        // startAction.
        return null;
    }
}
