/*
 * Checks the launcher's routing. With no stored terms agreement it forwards to the terms screen.
 * Once the "is_agreed_terms" flag is set it forwards to the home screen, which must then start
 * from the forwarded intent.
 */
package booster.master.clean.free.m;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.notify.PrefsHelper;
import booster.master.clean.free.m.m.MainActivity;
import booster.master.clean.free.m.t.TAPActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Starts the launcher and requires it to finish itself at once. It returns the intent the
     * launcher started, which shows where it routed.
     */
    private Intent launch() {
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void opensTermsUntilAgreedThenHome() {
        assertEquals(TAPActivity.class.getName(), launch().getComponent().getClassName());

        // The flag is set between the two launches, so the second launch must take the other
        // branch.
        PrefsHelper.putBoolean("is_agreed_terms", true);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get());
    }
}
