/*
 * Tests for the whitelist screen. Each test seeds launcher entries, waits for the app grid to
 * fill, selects an app and saves, then reopens the screen. The checks are that the app's own
 * package is left out, that the pick is stored in the white_list preferences, and that saved apps
 * then come first and marked.
 */
package booster.master.clean.free.m.w;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.widget.*;
import booster.master.clean.free.R;
import com.leritas.app.model.AppInfo;
import java.util.Collections;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WLActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private WLActivity screen;

    /**
     * Opens the screen and polls up to 500 times, with 10 ms sleeps and a main-looper idle each
     * time (about 5 s in all), until the grid has an adapter. The grid is returned even if no
     * adapter arrived.
     */
    private GridView open() throws InterruptedException {
        screen = Robolectric.setupActivity(WLActivity.class);
        GridView grid = screen.findViewById(R.id.l1);
        for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
            Thread.sleep(10);
            // Idling delivers work posted back to the main thread, which is how the loaded list
            // reaches the grid.
            ShadowLooper.idleMainLooper();
        }
        return grid;
    }

    private static AppInfo at(GridView grid, int i) {
        return (AppInfo) grid.getAdapter().getItem(i);
    }

    @Test
    public void savedAppsComeFirstAndMarked() throws InterruptedException {
        // Four launcher entries, including this app's own package. Each label equals its package
        // name.
        for (String pkg : new String[]{"a", app.getPackageName(), "c", "b"}) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = pkg;
            ri.activityInfo.name = "Main";
            ri.nonLocalizedLabel = pkg;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        }
        GridView grid = open();
        // Only 3 entries remain because the app's own package is dropped.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("a", at(grid, 0).name);
        // With entries ordered a, b, c, position 2 is "c". getView with a null convertView builds
        // a fresh row, and clicking it toggles that app.
        grid.getAdapter().getView(2, null, grid).performClick();
        // l3 saves the selection and finishes the screen.
        screen.findViewById(R.id.l3).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Collections.singleton("c"), app.getSharedPreferences("white_list", 0)
                .getStringSet("selected_app_name_set", null));

        // A second open builds a new activity, which reads the stored set.
        grid = open();
        assertEquals("c", at(grid, 0).name);
        assertTrue(at(grid, 0).selected);
        // "a" drops to index 1 because the saved app "c" now comes first.
        assertEquals("a", at(grid, 1).name);
        grid.getAdapter().getView(0, null, grid).performClick();
        // Clicking the saved row again clears its selected flag.
        assertFalse(at(grid, 0).selected);
    }
}
