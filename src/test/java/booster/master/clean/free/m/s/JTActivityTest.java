/*
 * Starts the clean-finish screen with size and percentage extras and lets three seconds of its
 * animation run. It checks the screen stores the clean time and starts the result screen. The
 * result screen then builds its text from the forwarded extras.
 */
package booster.master.clean.free.m.s;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.notify.PrefsHelper;
import booster.master.clean.free.R;
import booster.master.clean.free.m.r.RActivity;

@RunWith(RobolectricTestRunner.class)
public class JTActivityTest {

    @Test
    public void afterAnimationStoresCleanTimeAndShowsResult() {
        // resultSize holds a number and a unit. resultSizeMB and resultPercent are passed
        // alongside it.
        Intent intent = new Intent().putExtra("resultSize", new String[]{"1.5", "KB"})
                .putExtra("resultSizeMB", new String[]{"0.00", "MB"}).putExtra("resultPercent", "45%");
        JTActivity activity = Robolectric.buildActivity(JTActivity.class, intent).setup().get();
        // Three seconds of main-looper time lets the animation end and whatever it posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(PrefsHelper.getLong("LAST_JUNK_CLEAN_TIME", 0) > 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RActivity.class.getName(), next.getComponent().getClassName());

        RActivity result = Robolectric.buildActivity(RActivity.class, next).setup().get();
        // The number and unit are joined without a space ("1.5" + "KB"), followed by a newline and
        // the storage percentage.
        assertEquals("1.5KB cleaned\nStorage used: 45%",
                ((TextView) result.findViewById(R.id.text)).getText().toString());
    }
}
