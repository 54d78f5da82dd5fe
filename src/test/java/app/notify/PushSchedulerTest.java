/*
 * Drives PushScheduler.check() and inspects the notification it posts. The readings come from
 * Robolectric shadows for storage, memory and battery, plus a temporary thermal folder. Before and
 * after each test, the AppConfig singleton is cleared by reflection and its notification fields
 * are rewritten, so settings from one test cannot reach the next. world() sets the device readings
 * that make every push fire, or none. The tests cover each push's condition and target screen, the
 * order among pushes, per-day limits, the scan interval, and MyService running the check on
 * create.
 */
package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;

import booster.master.clean.free.R;
import booster.master.clean.free.feature.ui.appmanager.AMActivity;
import booster.master.clean.free.j.MyService;
import booster.master.clean.free.m.p.PBActivity2;
import booster.master.clean.free.m.s.JCActivity;
import booster.master.clean.free.module.boost.battery.BSActivity;
import booster.master.clean.free.module.cooler.CCActivity;
import booster.master.clean.free.receiver.DNReceiver;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PushSchedulerTest {

    /**
     * SCREENS runs parallel to IDS: the push at IDS[i] must open SCREENS[i].
     */
    private static final int[] IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 18, 19};
    private static final Class<?>[] SCREENS = {JCActivity.class, JCActivity.class, JCActivity.class, JCActivity.class,
            PBActivity2.class, PBActivity2.class, PBActivity2.class, CCActivity.class, CCActivity.class,
            BSActivity.class, AMActivity.class};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = BaseApplication.getContext();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final PushScheduler scheduler = new PushScheduler(context);

    @Before
    public void setUp() throws Exception {
        // Clearing the singleton before setup makes AppConfig.get() build a fresh config for set()
        // to change.
        tearDown();
        // CpuInfo reads temperatures from thermalDir, so this redirects it to a folder that
        // world() writes a temp file into.
        CpuInfo.thermalDir = tmp.newFolder().getPath();
        new File(CpuInfo.thermalDir, "thermal_zone0").mkdir();
        // Junk sizes and the app count come from engines not driven here.
        for (String name : new String[]{"scanTimeInterval", "push1_junksize", "push2_junksize", "push3_junksize", "push5_backgroundapps"}) {
            set(name, 0);
        }
    }

    @After
    public void tearDown() throws Exception {
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CpuInfo.thermalDir = "/sys/class/thermal";
    }

    /**
     * Writes a private field of the live notification config by reflection. The value type must
     * match the field, e.g. an int[] for day_times or a boolean for _open.
     */
    private static void set(String name, Object value) throws Exception {
        Field field = AppConfig.Notification.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(AppConfig.get().getInterval().getNotification(), value);
    }

    /**
     * Turns on the push with this id and turns off every other id in IDS, so check() can pick only
     * that push.
     */
    private static void only(int id) throws Exception {
        for (int n : IDS) {
            set("push" + n + "_open", n == id);
        }
    }

    /** Readings that trigger every push when hot and none when not. */
    private void world(boolean hot) throws Exception {
        // Hot: last clean 3 days and 1 hour ago, no app-manager use recorded, 80 of 100 storage
        // blocks in both free counts, and available memory at 1/10 of 4096 MB. Cold: 1 day, 1 day,
        // 10 of 100 and 1/2.
        long day = 24 * 3600 * 1000L;
        long now = System.currentTimeMillis();
        PrefsHelper.putLong("LAST_JUNK_CLEAN_TIME", now - (hot ? 3 * day + 3600 * 1000 : day));
        PrefsHelper.putLong("am_last_use_time", hot ? 0 : now - day);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, hot ? 80 : 10, hot ? 80 : 10);
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        ram.totalMem = 4096L << 20;
        ram.availMem = ram.totalMem / (hot ? 10 : 2);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(ram);
        // The file written is thermal_zone0/temp: 60000 when hot and 40000 when not.
        Files.write(new File(CpuInfo.thermalDir, "thermal_zone0/temp").toPath(), (hot ? "60000" : "40000").getBytes());
        // A sticky ACTION_BATTERY_CHANGED carries level 10 of 100 when hot and 50 of 100 when not.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, hot ? 10 : 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * Each push posts under NOTIFICATION_ID_BASE plus its id, so this finds that push's
     * notification or null.
     */
    private Notification posted(int id) {
        return shadowOf(manager).getNotification(PushScheduler.NOTIFICATION_ID_BASE + id);
    }

    @Test
    public void eachPushFiresOnlyWhenItsConditionHoldsAndOpensItsScreen() throws Exception {
        // Before any battery reading the low-battery push has no level to compare.
        assertFalse(new BatteryPush18().isTriggered());
        // Each pass clears prefs and all notifications, so interval and day counts from the
        // previous push do not block this one.
        for (int i = 0; i < IDS.length; i++) {
            PrefsHelper.getPreferences(context).edit().clear().commit();
            manager.cancelAll();
            only(IDS[i]);
            world(false);
            // Only this push is on, so with cold readings no push may fire.
            assertNull("push " + IDS[i], scheduler.check());
            world(true);
            PushNotification push = scheduler.check();
            assertEquals(IDS[i], push.getPushId());
            Notification n = posted(IDS[i]);
            assertEquals(push.getTitle(), shadowOf(n).getContentTitle().toString());
            assertEquals(push.getContentText(), shadowOf(n).getContentText().toString());
            ShadowPendingIntent open = shadowOf(n.contentIntent);
            assertTrue(open.isActivityIntent());
            // The content intent must start the push's screen activity.
            assertEquals(SCREENS[i].getName(), open.getSavedIntent().getComponent().getClassName());
            Intent delete = shadowOf(n.deleteIntent).getSavedIntent();
            // Dismissing the notification must broadcast to DNReceiver with the "Notification"
            // extra set to true.
            assertTrue(shadowOf(n.deleteIntent).isBroadcastIntent() && delete.getBooleanExtra("Notification", false));
            assertEquals(DNReceiver.class.getName(), delete.getComponent().getClassName());
        }
        // Prefs are cleared, but the hot sticky battery broadcast stays, so push 18 fires again
        // with level 10.
        only(18);
        PrefsHelper.getPreferences(context).edit().clear().commit();
        scheduler.check();
        // The title embeds the battery level as the string "10".
        assertEquals(context.getString(R.string.cx, "10"), shadowOf(posted(18)).getContentTitle().toString());
    }

    @Test
    public void priorityIntervalAndMutualListDecideBetweenPushes() throws Exception {
        // All pushes are on here, because setUp reset the config and only() is not called.
        world(true);
        // The larger priority number wins (19: 11, 18: 10, 1: 9 ... 9: 1); a shown push waits its
        // one-day interval; 2-4, 6-7 and 9 wait for 1, 5 and 8 of their mutual lists.
        for (int id : new int[]{19, 18, 1, 5, 8}) {
            assertEquals(id, scheduler.check().getPushId());
        }
        // Each of the five has been shown and now waits its interval, and every remaining id is
        // held back by one of them, so nothing fires.
        assertNull(scheduler.check());
        set("push2_mutual_open", 0);
        // Clearing push 2's mutual setting frees it even though push 1 was shown.
        assertEquals(2, scheduler.check().getPushId());
    }

    @Test
    public void timesLimitPerDayAndScanIntervalPerPush() throws Exception {
        world(true);
        only(19);
        set("push19_day_times", new int[]{0, 2});
        // The second number in day_times is 2, so two checks pass and the third gives null.
        assertNotNull(scheduler.check());
        assertNotNull(scheduler.check());
        assertNull(scheduler.check());
        // Resetting the stored day count for push 19 to 0 opens a new allowance.
        PrefsHelper.putInt(PushScheduler.KEY_DAY + 19, 0);
        assertNotNull(scheduler.check());

        // setUp set scanTimeInterval to 0; it is raised to 30 below to test that wait alone.
        only(2);
        set("push2_day_times", new int[]{0, 5});
        set("scanTimeInterval", 30);
        // The first check passes. An immediate second check falls within the 30-minute scan
        // interval and gives null.
        assertNotNull(scheduler.check());
        assertNull(scheduler.check());
        // Moving push 2's last scan time back 31 minutes puts it past the 30-minute interval.
        PrefsHelper.putLong("push_scan_time_2", System.currentTimeMillis() - 31 * 60 * 1000L);
        assertNotNull(scheduler.check());
    }

    @Test
    public void serviceRunsTheCheckWhenCreated() throws Exception {
        world(true);
        only(19);
        // create() starts the service, which runs the push check. Only push 19 is on and the
        // readings are hot.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
        // Polls up to 100 times at 50 ms, about five seconds, because the notification can be
        // posted after create() returns.
        for (int i = 0; i < 100 && posted(19) == null; i++) {
            Thread.sleep(50);
        }
        service.destroy();
        assertEquals(context.getString(R.string.c7), shadowOf(posted(19)).getContentTitle().toString());
    }
}
