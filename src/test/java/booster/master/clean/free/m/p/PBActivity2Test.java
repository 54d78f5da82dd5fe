/*
 * Runs the phone boost screen with the test registered on the default EventBus and waits for a
 * StateEvent. It then checks the event code is 101, the boost time is stored, the stored boost
 * count rose by one and the result text mentions stopped apps.
 */
package booster.master.clean.free.m.p;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.notify.Events;
import app.notify.PrefsHelper;
import booster.master.clean.free.R;

@RunWith(RobolectricTestRunner.class)
public class PBActivity2Test {

    /**
     * Holds the last received StateEvent code. 0 means none has arrived yet, and the wait loop
     * polls on that.
     */
    private int code;

    @Subscribe
    public void onEvent(Events.StateEvent event) {
        code = event.code;
    }

    @Test
    public void boostStoresTimeCountsAndPosts101() throws Exception {
        PrefsHelper.putInt("result_phone_boost_times", 2);
        EventBus.getDefault().register(this);
        PBActivity2 activity = Robolectric.buildActivity(PBActivity2.class).setup().get();
        // Polls up to 500 rounds of 10 ms, about five seconds, draining the main looper each time.
        for (int i = 0; i < 500 && code == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        EventBus.getDefault().unregister(this);
        assertEquals(101, code);
        assertTrue(PrefsHelper.getLong("phone_boost_time", 0) > 0);
        // The stored count was 2, so one boost must leave 3.
        assertEquals(3, PrefsHelper.getInt("result_phone_boost_times", 0));
        assertTrue(((TextView) activity.findViewById(R.id.text)).getText().toString().contains("apps stopped"));
    }
}
