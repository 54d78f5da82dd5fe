/*
 * Drives the home screen through its entry paths under Robolectric: the side drawer and its menu
 * rows, the two-press back exit, and the usage-access prompt shown on back. It also covers an
 * event-driven prompt, the overlay-permission dialog that leads to the floating ball, and launch
 * extras that forward to other screens. Every test starts the screen through start, which keeps
 * the controller so tearDown can pause, stop and destroy it. notificationBarAndCleanEntries
 * therefore destroys its first screen itself before starting a second.
 */
package booster.master.clean.free.m.m;

import android.app.AlertDialog;
import android.app.Application;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.notify.Events;
import app.notify.PrefsHelper;
import booster.master.clean.free.R;
import booster.master.clean.free.feature.ui.appmanager.AMActivity;
import booster.master.clean.free.j.MyService;
import booster.master.clean.free.m.p.PBActivity2;
import booster.master.clean.free.m.s.JCActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {

    /**
     * Holds the most recently started home screen's controller. Each start call overwrites it, so
     * tearDown reaches only the last screen.
     */
    private ActivityController<MainActivity> controller;

    /**
     * A null intent starts the screen as a plain launch. Setup runs create, start, post-create,
     * resume and makes the window visible.
     */
    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Returns the class name of the next activity the screen started. If none was started this
     * throws a NullPointerException, which fails the test.
     */
    private String next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // Robolectric draws nothing, so the drawer's slide is stepped here as drawing would.
    private static void settle(DrawerLayout drawer) {
        // Fifty rounds of 20 ms of main-looper time, about one second in all. Each round is
        // followed by computeScroll so the drawer's scroller advances.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void menuRowOpensItsScreenAndClosesTheDrawer() {
        MainActivity activity = start(null);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.hx);
        // Clicking i8 must open the start drawer once its slide has settled.
        activity.findViewById(R.id.i8).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.nav_list);
        // Finds the menu row whose title text equals string c1 and clicks it. Rows without a title
        // view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
            if (title != null && activity.getString(R.string.c1).equals(title.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // That row must start the app manager and, once the slide settles, leave the drawer
        // closed.
        assertEquals(AMActivity.class.getName(), next(activity));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        activity.findViewById(R.id.i8).performClick();
        settle(drawer);
        // With the drawer open, back closes it instead of counting toward the exit, so the screen
        // does not finish.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceShowsToastThenFinishes() {
        MainActivity activity = start(null);
        // The first back only shows the toast with string m_. The second back finishes the screen.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.m_), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sets the usage-stats app-op to ignored for this package, so the screen sees usage access as
     * missing. The first back then shows an alert dialog, and its positive button is pressed. The
     * looper is drained so the click's started activity is recorded.
     */
    private MainActivity openUsageAccessDialog() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity activity = start(null);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void usageAccessScreenMissingOpensTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an activity that nothing resolves throws. General
        // settings is registered here as a resolvable target, and the test expects the screen to
        // end up opening it.
        shadowOf(app).checkActivities(true);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Settings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(openUsageAccessDialog()).getNextStartedActivity().getAction());
    }

    @Test
    public void firstBackAsksForMissingUsageAccessOnce() {
        MainActivity activity = openUsageAccessDialog();
        // Without checkActivities any intent is accepted, so the usage-access settings screen
        // itself is opened and no exit toast appears.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The prompt is not shown again; the next back gives the normal exit toast instead.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.m_), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actionEvent8ShowsPromptOnNextResume() {
        start(null);
        // An ActionEvent with code 8 carries the message. The dialog shows only after the screen
        // passes through pause and resume.
        EventBus.getDefault().post(new Events.ActionEvent(8, "Check your storage"));
        controller.pause().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Check your storage", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void overlayDialogOnListedBoostCountLeadsToTheBall() {
        // With the stored boost count at 3, starting the screen shows the overlay dialog. Its on
        // button opens the overlay-permission settings with data "package:" plus this package
        // name.
        PrefsHelper.putInt("result_phone_boost_times", 3);
        MainActivity activity = start(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.on).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Grants the overlay permission before the next resume. The test then runs 300 ms of
        // main-looper time so anything posted has run before the last started service is checked
        // for ACTION_OPEN_FLOATING_BALL.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        List<Intent> services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        assertEquals("ACTION_OPEN_FLOATING_BALL", services.get(services.size() - 1).getAction());
    }

    @Test
    public void floatingBallTapOpensHomeThenPhoneBoost() {
        ShadowSettings.setCanDrawOverlays(true);
        // Starts the service directly with the floating-ball action, using flags 0 and start id 1.
        Robolectric.buildService(MyService.class, new Intent("ACTION_OPEN_FLOATING_BALL")).create().startCommand(0, 1);
        // The ball is taken to be the last view added to the window manager. Clicking it must
        // start the home screen with floatBall set to true.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
        views.get(views.size() - 1).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("floatBall", false));

        // Starting home with that intent must forward straight to phone boost.
        assertEquals(PBActivity2.class.getName(), next(start(home)));
    }

    @Test
    public void notificationBarAndCleanEntries() {
        // The NotificationBar extra "home" starts no further screen.
        MainActivity activity = start(new Intent().putExtra("NotificationBar", "home"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The next start replaces controller, so this first screen is destroyed here because
        // tearDown would not reach it.
        controller.pause().stop().destroy();

        // An action extra of 4097 forwards to the junk-clean screen.
        assertEquals(JCActivity.class.getName(), next(start(new Intent().putExtra("action", 4097))));
    }
}
