/*
 * Checks the home screen's four cards and its junk-sweep header. The header's SweepState and the
 * rotate view's integer state follow the stored last clean and boost times. Tests start the
 * screen, let the sweep run out where needed and compare both states. comeBackAfter simulates
 * returning from a clean or boost by storing its time and posting a state event while the screen
 * is paused.
 */
package booster.master.clean.free.m.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import booster.master.clean.free.R;
import booster.master.clean.free.m.p.PBActivity2;
import booster.master.clean.free.m.s.JCActivity;
import com.leritas.app.modules.main.view.FlippableView;
import com.leritas.app.view.JunkSweepView;
import com.leritas.app.view.JunkSweepView.SweepState;
import com.leritas.app.view.RotateView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;

import app.notify.CardType;
import app.notify.Events;
import app.notify.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Uses the default intent. The one idle after setup runs work posted during startup.
     */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Runs three seconds of main-looper time, enough for the sweep the tests wait on to end.
     */
    private void endSweep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private JunkSweepView sweep() {
        return controller.get().findViewById(R.id.i5);
    }

    /**
     * Compares the sweep view's state with the expected SweepState, and the rotate view i4's state
     * with the expected integer.
     */
    private void assertState(SweepState sweepState, int rotateState) {
        assertEquals(sweepState, sweep().getSweepState());
        assertEquals(rotateState, ((RotateView) controller.get().findViewById(R.id.i4)).getState());
    }

    private String nextStarted() {
        return shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newUserSeesFourCardsAndCleansFromTheButton() {
        MainActivity activity = start();
        // With no stored history the cards appear in this order: phone boost, junk, battery,
        // notification.
        int[] ids = {R.id.hz, R.id.i0, R.id.i1, R.id.i2};
        CardType[] types = {CardType.PHONE_BOOST, CardType.JUNK, CardType.BATTERY, CardType.NOTIFICATION};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(types[i], ((FlippableView) activity.findViewById(ids[i])).getType());
        }
        assertTrue(((FlippableView) activity.findViewById(R.id.i2)).isRedPointShown());
        endSweep();
        // With nothing recorded the sweep ends force-ended with rotate state 2, and its button
        // opens junk clean.
        assertState(SweepState.ForceEndSweep, 2);
        sweep().findViewById(R.id.sweep_button).performClick();
        assertEquals(JCActivity.class.getName(), nextStarted());
    }

    @Test
    public void junkScannedAfterARecentCleanIsShownAndTheCardBoosts() throws Exception {
        // A recent clean time plus a real file in an app cache folder makes the header report a
        // junk size rather than the best state.
        PrefsHelper.putLong("LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/x/cache");
        cache.mkdirs();
        // setLength sizes the file without writing data. 300 × 1024 = 307200 bytes, about 0.29
        // MiB, which the title shows as "0.3 MB".
        try (RandomAccessFile file = new RandomAccessFile(new File(cache, "a.bin"), "rw")) {
            file.setLength(300 * 1024);
        }
        MainActivity activity = start();
        // The scan finishes off the main thread, so this polls up to 100 rounds of 50 ms, about
        // five seconds, until the title mentions MB.
        for (int i = 0; i < 100 && !sweep().getTitle().contains("MB"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(sweep().getTitle().startsWith("0.3 MB of junk"));
        // With a scan result shown, the sweep state is null while the rotate state stays 2.
        assertState(null, 2);

        sweep().performClick();
        // Without notification-listener access, the click asks for it with request code 88. Once
        // this package's listener is listed in the secure setting, the same click opens phone
        // boost.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(88, ask.requestCode);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, ask.intent.getAction());
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/app.notify.NoticeListener");
        sweep().performClick();
        assertEquals(PBActivity2.class.getName(), nextStarted());
    }

    /**
     * Starts the screen and lets the sweep end. While paused it stores a fresh time under key and
     * posts a StateEvent with code, so the resume sees both.
     */
    private void comeBackAfter(String key, int code) {
        start();
        endSweep();
        controller.pause();
        PrefsHelper.putLong(key, System.currentTimeMillis());
        EventBus.getDefault().post(new Events.StateEvent<>(code, null));
        controller.resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void afterACleanShowsTheAfterSweepState() {
        // Code 100 with a fresh clean time gives AfterSweep and rotate state 1.
        comeBackAfter("LAST_JUNK_CLEAN_TIME", 100);
        assertState(SweepState.AfterSweep, 1);
    }

    @Test
    public void afterABoostShowsTheAfterBoostState() {
        // Code 101 with a fresh boost time gives AfterBoost and rotate state 1.
        comeBackAfter("phone_boost_time", 101);
        assertState(SweepState.AfterBoost, 1);

        // A clean that follows, seen on a later resume, plays the sweep before the best state.
        controller.pause();
        PrefsHelper.putLong("LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());
        controller.resume();
        // Runs exactly one posted task, so the title is caught at the scanning text before the
        // sweep finishes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(controller.get().getString(R.string.scanning), sweep().getTitle());
        endSweep();
        assertState(SweepState.BestState, 0);
    }

    @Test
    public void recentCleanAndBoostShowTheBestState() {
        // With both times recent, the header lands in the best state with rotate state 0.
        PrefsHelper.putLong("LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());
        PrefsHelper.putLong("phone_boost_time", System.currentTimeMillis());
        start();
        endSweep();
        assertState(SweepState.BestState, 0);
    }

    @Test
    public void eachBoostAnimationKeepsOneParticleStart() throws Exception {
        MainActivity activity = start();
        // playBoostAnimation runs twice with needAnimate set each time. The private animatorSet
        // must still hold one listener, so repeated plays do not stack listeners.
        for (int i = 0; i < 2; i++) {
            activity.needAnimate = true;
            activity.playBoostAnimation();
        }
        Field set = MainActivity.class.getDeclaredField("animatorSet");
        set.setAccessible(true);
        assertEquals(1, ((AnimatorSet) set.get(activity)).getListeners().size());
    }
}
