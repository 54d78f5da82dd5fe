/*
 * Checks that the battery screen shows the level from the sticky battery broadcast and lists the
 * running apps handed to it through BatteryScanFragment's companion. The level 42 on a scale of
 * 100 is shown as "42%". The app's own package is shown by its label, "Phone Cleaner", while other
 * packages are shown by name.
 */
package booster.master.clean.free.module.boost.battery;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ListView;
import android.widget.TextView;

import com.leritas.app.modules.powerOptimize.fragment.BatteryScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.notify.RunningApp;
import booster.master.clean.free.R;

@RunWith(RobolectricTestRunner.class)
public class BSActivityTest {

    @Test
    public void showsLevelAndHandedApps() {
        // The broadcast is sticky so the activity can read it on creation without having been
        // registered when it was sent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        BatteryScanFragment.Companion.setRunningApps(Arrays.asList(
                new RunningApp("booster.master.clean.free"), new RunningApp("x.y")));
        BSActivity activity = Robolectric.buildActivity(BSActivity.class).setup().get();
        // The shared static list is emptied so other tests don't inherit it. The assertions after
        // this line still pass, which proves the activity copied the list during setup.
        BatteryScanFragment.Companion.setRunningApps(new ArrayList<RunningApp>());
        assertEquals("Battery level: 42%", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals("Phone Cleaner", list.getItemAtPosition(0));
        assertEquals("x.y", list.getItemAtPosition(1));
    }
}
