/*
 * Tests the app's receivers and its notification bar service. setUp() nulls the static instance
 * field of three controllers so that each test builds fresh ones against its own application, then
 * registers this class on the default EventBus. The two @Subscribe methods gather
 * StateEvent.Change types and PackageEvents for the tests to assert on. tearDown() unregisters
 * again, so a finished test instance does not keep receiving events.
 */
package booster.master.clean.free.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;

import java.util.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.notify.PrefsHelper;
import booster.master.clean.free.j.MyService;
import core.*;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A LinkedHashSet keeps the order in which types first arrive and drops repeats, so one
     * broadcast that posts the same type twice still yields a single entry.
     */
    private final Set<Integer> changes = new LinkedHashSet<>();
    private final List<PackageEvent> removed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        for (Class<?> c : new Class<?>[]{TorchController.class, WifiController.class,
                NotificationController.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChange(StateEvent.Change e) {
        changes.add(e.type);
    }

    @Subscribe
    public void onPackage(PackageEvent e) {
        removed.add(e);
    }

    /**
     * Idles the main looper so that posted notification updates run, then returns the buttons of
     * the notification posted under NOTIFICATION_ID.
     */
    private Notification.Action[] bar() {
        ShadowLooper.idleMainLooper();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        return shadowOf(nm).getNotification(NotificationController.NOTIFICATION_ID).actions;
    }

    @Test
    public void barButtonsSwitchTorchAndWifi() throws Exception {
        // A camera with a flash is registered so that a torch is available to switch.
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(cc).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", cc);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        // Starting the service with the update action posts the bar. The 0 is the flags argument
        // and the 1 is the start id.
        Robolectric.buildService(MyService.class,
                new Intent("ACTION_UPDATE_NOTIFICATION_BAR")).create().startCommand(0, 1);
        Notification.Action[] a = bar();
        assertEquals("Home", a[0].title);
        // The Home button's pending intent carries the extra NotificationBar=home.
        assertEquals("home", shadowOf(a[0].actionIntent).getSavedIntent()
                .getStringExtra("NotificationBar"));
        assertEquals("Torch: off", a[1].title);
        assertEquals("Wi-Fi: on", a[2].title);
        // Sending the torch pending intent turns on camera "0". bar() then redraws, so the title
        // reads "Torch: on".
        a[1].actionIntent.send();
        a = bar();
        assertTrue(shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        assertEquals("Torch: on", a[1].title);
        // The Wi-Fi button turns Wi-Fi off and updates its title.
        a[2].actionIntent.send();
        assertEquals("Wi-Fi: off", bar()[2].title);
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void systemChangesPostTheirEvents() {
        // Four system broadcasts, each followed by an idle so that its event is posted before the
        // next one is sent.
        for (String action : new String[]{WifiManager.WIFI_STATE_CHANGED_ACTION,
                ConnectivityManager.CONNECTIVITY_ACTION, AudioManager.RINGER_MODE_CHANGED_ACTION,
                BluetoothAdapter.ACTION_STATE_CHANGED}) {
            app.sendBroadcast(new Intent(action));
            ShadowLooper.idleMainLooper();
        }
        // The four actions post types 1, 2, 4 and 5, in send order.
        assertEquals(Arrays.asList(1, 2, 4, 5), new ArrayList<>(changes));
    }

    /**
     * Calls onReceive directly instead of broadcasting. The uri "package:com.x" supplies the
     * package name.
     */
    private void packageBroadcast(String action, boolean replacing) {
        new PIReceiver().onReceive(app, new Intent(action, Uri.parse("package:com.x"))
                .putExtra(Intent.EXTRA_REPLACING, replacing));
    }

    @Test
    public void removalPrunesWhiteList() {
        Set<String> set = new HashSet<>(Arrays.asList("com.x/.A", "com.y/.B"));
        app.getSharedPreferences("white_list", Context.MODE_PRIVATE).edit()
                .putStringSet("selected_app_componentName_set", set).commit();
        PrefsHelper.getPreferences(app).edit().putBoolean("com.x", true).commit();
        // A removal with replacing=true is an update, and it posts no event.
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, true);
        assertTrue(removed.isEmpty());
        // A real removal posts a PackageEvent and drops the whitelist component for com.x while
        // keeping com.y. It also deletes the com.x key and starts a service carrying packageName.
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, false);
        assertEquals("com.x", removed.get(0).packageName);
        assertEquals(Collections.singleton("com.y/.B"), app.getSharedPreferences("white_list",
                0).getStringSet("selected_app_componentName_set", null));
        assertFalse(PrefsHelper.getPreferences(app).contains("com.x"));
        ShadowApplication sa = shadowOf(app);
        assertEquals("com.x", sa.getNextStartedService().getStringExtra("packageName"));
        // An install starts a service whose action is PACKAGE_ADDED and whose packageName is
        // com.x.
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, false);
        Intent started = sa.getNextStartedService();
        assertEquals(Intent.ACTION_PACKAGE_ADDED, started.getAction());
        assertEquals("com.x", started.getStringExtra("packageName"));
    }

    @Test
    public void bootAndFbmgLog() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.sendBroadcast(new Intent("android.intent.action.ANY_DATA_STATE"));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // One idle runs all three receivers before the "Cleaner" log lines are collected.
        ShadowLooper.idleMainLooper();
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cleaner")) {
            logs.add(item.msg);
        }
        // containsAll checks only that these three lines are present, not their order or any other
        // lines.
        assertTrue(logs.containsAll(Arrays.asList("event GPFBReceiverEvent BOOT_COMPLETED",
                "category null GPFBReceiverEvent ANY_DATA_STATE 1",
                "event FBMGReceiverEvent USER_PRESENT 0")));
    }
}
