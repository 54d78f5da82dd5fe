/*
 * start creates a HandlerThread and posts checkTask once. The task then reposts itself after each
 * run, and stop ends the loop by quitting the thread. check filters the pushes with isReady, sorts
 * them, and hands the first triggered one to show. show records its state in PrefsHelper before
 * posting the notification. Per-push state is three key families suffixed by push id: last-shown
 * time, day stamp, and the shown count for that day.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.NotificationCompat;

import booster.master.clean.free.R;
import booster.master.clean.free.receiver.DNReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Runs the pushes for MyService: when started and then every scan interval, on its own thread, it
 * takes the enabled pushes whose interval has passed since they were last shown, whose times
 * limit for today is not reached and that no push of their mutual list shown within their interval
 * blocks, and posts the triggered one of highest priority (the larger number, as in the default
 * config). What was shown is kept in PrefsHelper.
 */
public class PushScheduler {

    /**
     * One channel serves every push. It is created on each show on API 26+, and creating an
     * existing channel again only updates its name.
     */
    static final String CHANNEL_ID = "push";
    /**
     * Notification id is 7000 plus the push id, so a push with the same id replaces its earlier
     * notification rather than stacking.
     */
    static final int NOTIFICATION_ID_BASE = 7000;
    /**
     * Last-shown time in epoch millis. isReady also reads it for the ids in a push's mutual list.
     */
    static final String KEY_SHOWN = "push_shown_time_";
    /**
     * Day stamp from day(). It is paired with KEY_TIMES so the count resets when the day changes.
     */
    static final String KEY_DAY = "push_shown_day_";
    static final String KEY_TIMES = "push_shown_times_";

    private final Context context;
    /**
     * A fixed list. check sorts a separate ready list, so this order never changes and breaks
     * ties.
     */
    private final List<PushNotification> pushes = Arrays.asList(new JunkCleanPush1(), new JunkCleanPush2(),
            new JunkCleanPush3(), new JunkCleanPush4(), new PhoneBoostPush5(), new PhoneBoostPush6(),
            new PhoneBoostPush7(), new CpuCoolPush8(), new CpuCoolPush9(), new BatteryPush18(),
            new AppManagerPush());
    private HandlerThread thread;
    private Handler handler;

    /**
     * Runs on the push thread. Each run reschedules itself, so the single post in start keeps the
     * loop going until stop.
     */
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // A failing check is logged and swallowed so the next run is still scheduled.
            try {
                check();
            } catch (RuntimeException e) {
                Logger.log("push check failed: " + e);
            }
            int minutes = AppConfig.get().getInterval().getNotification().getScanTimeInterval();
            // Clamped to at least one minute, so a zero or negative config cannot make a busy
            // loop. For example, 30 minutes gives 1,800,000 ms.
            handler.postDelayed(this, Math.max(1, minutes) * 60 * 1000L);
        }
    };

    public PushScheduler(Context context) {
        // Keeps the application context so the long-lived scheduler holds no activity.
        this.context = context.getApplicationContext();
    }

    public void start() {
        // Guarded by thread, so a second start does not create another thread or a second loop.
        if (thread == null) {
            thread = new HandlerThread("push");
            thread.start();
            handler = new Handler(thread.getLooper());
            handler.post(checkTask);
        }
    }

    public void stop() {
        if (thread != null) {
            // Quitting the looper drops the queued checkTask. A later start builds a fresh thread
            // and handler.
            thread.quit();
            thread = null;
        }
    }

    /**
     * Posts the push chosen now and returns it, or returns null when none is due and triggered.
     */
    public PushNotification check() {
        long now = System.currentTimeMillis();
        List<PushNotification> ready = new ArrayList<>();
        for (PushNotification push : pushes) {
            if (isReady(push, now)) {
                ready.add(push);
            }
        }
        // Descending priority. Collections.sort is stable, so equal priorities keep the order of
        // the pushes list.
        Collections.sort(ready, new Comparator<PushNotification>() {
            @Override
            public int compare(PushNotification a, PushNotification b) {
                return Integer.compare(b.getPriority(), a.getPriority());
            }
        });
        // In priority order, so the first triggered one is the one of highest priority.
        for (PushNotification push : ready) {
            // isTriggered is asked only of ready pushes and only until one fires, so
            // lower-priority ones are not evaluated that round.
            if (push.isTriggered()) {
                show(push, now);
                return push;
            }
        }
        return null;
    }

    private boolean isReady(PushNotification push, long now) {
        int id = push.getPushId();
        // Example: with a 3-hour interval, last shown 2 hours ago, 7,200,000 < 10,800,000, so the
        // push is not ready. A never-shown push reads 0 and passes.
        if (!push.isEnabled() || now - PrefsHelper.getLong(KEY_SHOWN + id, 0) < push.getIntervalMillis()
                || timesToday(id, now) >= push.getTimesLimit()) {
            return false;
        }
        // Pushes in the mutual list block using this push's interval, not their own.
        if (push.isMutualEnabled() && push.getMutualNumbers() != null) {
            for (int other : push.getMutualNumbers()) {
                if (now - PrefsHelper.getLong(KEY_SHOWN + other, 0) < push.getIntervalMillis()) {
                    return false;
                }
            }
        }
        return true;
    }

    private static int day(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Year times 1000 plus day of year, so day 33 of year Y gives Y*1000+33. Day of year never
        // exceeds 366, so stamps cannot collide. Calendar uses the default time zone.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static int timesToday(int id, long now) {
        // A stored day other than today means the count is stale, so it reads as 0.
        return PrefsHelper.getInt(KEY_DAY + id, 0) == day(now) ? PrefsHelper.getInt(KEY_TIMES + id, 0) : 0;
    }

    private void show(PushNotification push, long now) {
        int id = push.getPushId();
        // The count is read before the day stamp is overwritten, so the first show of a new day
        // writes 1, not the old count plus 1.
        PrefsHelper.putInt(KEY_TIMES + id, timesToday(id, now) + 1);
        PrefsHelper.putInt(KEY_DAY + id, day(now));
        PrefsHelper.putLong(KEY_SHOWN + id, now);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE exists from API 23. The push id as request code keeps each push's
        // PendingIntents apart, and FLAG_UPDATE_CURRENT refreshes their extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Broadcast to DNReceiver when the user dismisses the notification, carrying the push's
        // tracking name.
        Intent delete = new Intent(context, DNReceiver.class)
                .putExtra("Notification", true)
                .putExtra("deleteAction", push.getTrackingName());
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(push.getIconRes())
                .setContentTitle(push.getTitle())
                .setContentText(push.getContentText())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, push.getIntent(), flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, id, delete, flags))
                .build();
        manager.notify(NOTIFICATION_ID_BASE + id, notification);
    }
}
