/*
 * Robolectric test that starts the app manager screen, checks that starting it stores a use time
 * in preferences no earlier than the test's own start, then waits for its list to fill and expects
 * the first row to read "Phone Cleaner".
 */
package booster.master.clean.free.feature.ui.appmanager;

import static org.junit.Assert.*;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.notify.PrefsHelper;
import booster.master.clean.free.R;

@RunWith(RobolectricTestRunner.class)
public class AMActivityTest {

    @Test
    public void storesUseTimeAndListsUserApps() throws Exception {
        long before = System.currentTimeMillis();
        AMActivity activity = Robolectric.buildActivity(AMActivity.class).setup().get();
        assertTrue(PrefsHelper.getLong("am_last_use_time", 0) >= before);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The list fills asynchronously, so this polls up to 500 times, 10 ms apart (about five
        // seconds), draining the main looper each round and stopping as soon as any row appears.
        for (int i = 0; i < 500 && list.getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Phone Cleaner", list.getItemAtPosition(0));
    }
}
