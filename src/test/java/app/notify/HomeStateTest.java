/*
 * Checks that HomeState.checkJunk() counts a junk clean as recent only within 30 minutes. It works
 * by writing LAST_JUNK_CLEAN_TIME to prefs at 29 and at 31 minutes ago.
 */
package app.notify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeStateTest {

    @Test
    public void aCleanCountsAsRecentForThirtyMinutes() {
        // With no LAST_JUNK_CLEAN_TIME stored yet, the check reports no recent clean.
        assertFalse(HomeState.checkJunk());
        long now = System.currentTimeMillis();
        // 29 minutes ago falls inside the window and 31 minutes falls outside, which brackets the
        // 30-minute limit.
        PrefsHelper.putLong("LAST_JUNK_CLEAN_TIME", now - 29 * 60 * 1000L);
        assertTrue(HomeState.checkJunk());
        PrefsHelper.putLong("LAST_JUNK_CLEAN_TIME", now - 31 * 60 * 1000L);
        assertFalse(HomeState.checkJunk());
    }
}
