package booster.master.clean.free.j;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.notify.BaseApplication;
import app.notify.JunkScanner;
import app.notify.Logger;

/**
 * The app's background service.
 */
public class MyService extends Service {

    public static void start(Intent intent) {
        try {
            BaseApplication.getContext().startService(intent);
        } catch (RuntimeException e) {
            Logger.log("service not started: " + e);
        }
    }

    public static void startAction(String action) {
        start(new Intent(BaseApplication.getContext(), MyService.class).setAction(action));
    }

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

    public static long getFallbackTime() {
        return 0;
    }

    public static int getBackgroundAppCount() {
        return 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("ACTION_UPDATE_NOTIFICATION_BAR".equals(action)) {
            Logger.log("notification bar");
        } else if ("ACTION_OPEN_FLOATING_BALL".equals(action)) {
            Logger.log("floating ball");
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            Logger.log(action + " " + intent.getStringExtra("packageName"));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
