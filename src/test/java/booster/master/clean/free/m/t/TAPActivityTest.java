/*
 * Robolectric tests of the terms screen that a new user reaches from the launcher. open() builds
 * that screen from the intent LaunchActivity starts first, and tapLink() fires the clickable span
 * in the terms sentence. The first test covers the privacy link, both agree buttons, the stored
 * flags, the move to the main screen, the pinned shortcut and a log line. The second test shows
 * that with firstCleanSwitch set, agreeing opens junk clean instead. reset() clears that switch
 * after each test because the config object is shared.
 */
package booster.master.clean.free.m.t;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.text.*;
import android.text.style.*;
import android.widget.*;
import app.notify.AppConfig;
import app.notify.PrefsHelper;
import booster.master.clean.free.R;
import booster.master.clean.free.m.LaunchActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TAPActivityTest {

    /** The terms page, opened as the launcher opens it for a new user. */
    public static TAPActivity open() {
        // The page is built from the launcher's own started intent, so it gets the same extras as
        // a real first launch.
        Intent first = shadowOf(Robolectric.setupActivity(LaunchActivity.class)).getNextStartedActivity();
        return Robolectric.buildActivity(TAPActivity.class, first).setup().get();
    }

    /** Taps the link in the terms sentence; returns the intent it starts. */
    public static Intent tapLink(TAPActivity page) {
        TextView terms = page.findViewById(R.id.l0);
        Spanned text = (Spanned) terms.getText();
        // Only the first clickable span is tapped. If the text has no spans, indexing [0] throws,
        // and if the text is not Spanned, the cast throws.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        return shadowOf(page).getNextStartedActivity();
    }

    @After
    public void reset() {
        // The switch lives on the object returned by AppConfig.get(), so a value set in one test
        // would otherwise carry into the next.
        AppConfig.get().getFunctionControl().firstCleanSwitch = false;
    }

    @Test
    public void agreeStoresItOpensHomeAndPinsShortcut() {
        TAPActivity page = open();
        // The link must open the privacy page, PWActivity.
        assertEquals(".m.s.PWActivity", tapLink(page).getComponent().getShortClassName());
        page.findViewById(R.id.kv).performClick();
        // Clicking kv stores privacy_agreed, read back with false as the default so that an unset
        // key fails.
        assertTrue(PrefsHelper.getBoolean("privacy_agreed", false));

        page.findViewById(R.id.kz).performClick();
        // Clicking kz stores is_agreed_terms, then the next started activity must be MainActivity.
        assertTrue(PrefsHelper.getBoolean("is_agreed_terms", false));
        assertEquals(".m.m.MainActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getShortClassName());
        assertTrue(page.isFinishing());
        // Agreeing must leave exactly one pinned shortcut.
        assertEquals(1, page.getSystemService(ShortcutManager.class).getPinnedShortcuts().size());
        assertTrue(ShadowLog.getLogs().toString().contains("property MaxRom"));
    }

    @Test
    public void firstCleanSwitchOpensJunkClean() {
        // The switch is set before open() so the screen sees it when kz is clicked.
        AppConfig.get().getFunctionControl().firstCleanSwitch = true;
        TAPActivity page = open();
        page.findViewById(R.id.kz).performClick();
        Intent i = shadowOf(page).getNextStartedActivity();
        assertEquals(".m.s.JCActivity", i.getComponent().getShortClassName());
        // The default of 0 means a result of 1 proves the extra was really put on the intent.
        assertEquals(1, i.getIntExtra("isShowGroupItem", 0));
    }
}
