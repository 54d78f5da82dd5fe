/*
 * Covers three smaller screens. It checks the settings rows that open the language and white-list
 * screens, and the language picker that stores its choice and applies the locale. It also checks
 * the terms page's web view, title, progress bar and up button.
 */
package booster.master.clean.free.m.s;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;
import app.notify.LanguageManager;
import app.notify.PrefsHelper;
import booster.master.clean.free.R;
import booster.master.clean.free.m.t.TAPActivityTest;
import java.util.Locale;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the row view straight from the adapter and reads its checked state, without relying
     * on the list having laid out rows.
     */
    private static boolean checked(ListView list, int row) {
        return ((Checkable) list.getAdapter().getView(row, null, list)).isChecked();
    }

    @Test
    public void rowsOpenLanguageAndWhiteList() {
        SettingsActivity s = Robolectric.setupActivity(SettingsActivity.class);
        // The settings list is taken as the content view's first child.
        ListView rows = (ListView) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
        String[] screens = {".m.s.LActivity", ".m.w.WLActivity"};
        for (int i = 0; i < 2; i++) {
            shadowOf(rows).performItemClick(i);
            assertEquals(screens[i], shadowOf(s).getNextStartedActivity().getComponent().getShortClassName());
        }
    }

    @Test
    public void languageIsStoredAndApplied() {
        Locale system = Locale.getDefault();
        // The stored value is the language's display name. Re-running the application's onCreate
        // must apply it to the app's configuration as "fr".
        PrefsHelper.putString("language", "Français");
        app.onCreate();
        assertEquals("fr", app.getResources().getConfiguration().locale.getLanguage());

        ListView list = Robolectric.setupActivity(LActivity.class).findViewById(R.id.gc);
        // Row 4 is French and row 2 is German. Clicking row 0 clears the stored name and restores
        // the locale captured at the start of the test.
        assertTrue(checked(list, 4));
        shadowOf(list).performItemClick(2);
        assertEquals("Deutsch", PrefsHelper.getString("language", null));
        // Picking a row stores its name and sets the default locale. It also starts home with the
        // language extra set to true.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertTrue(checked(list, 2));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(".m.m.MainActivity", home.getComponent().getShortClassName());
        assertTrue(home.getBooleanExtra("language", false));

        shadowOf(list).performItemClick(0);
        assertNull(PrefsHelper.getString("language", null));
        assertEquals(system, Locale.getDefault());
        // Resets the picker's selected index so later tests start without a choice.
        LanguageManager.setSelectedIndex(-1);
    }

    @Test
    public void termsLinkLoadsPage() {
        // Opens the terms screen and follows its link to get the intent the page is started with.
        PWActivity page = Robolectric.buildActivity(PWActivity.class,
                TAPActivityTest.tapLink(TAPActivityTest.open())).setup().get();
        assertEquals(page.getString(R.string.lk), page.getSupportActionBar().getTitle());
        WebView web = page.findViewById(R.id.hu);
        assertEquals(page.getIntent().getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // JavaScript must stay off for the loaded page.
        assertFalse(web.getSettings().getJavaScriptEnabled());
        ProgressBar bar = page.findViewById(R.id.ht);
        // Feeding progress 40 to the chrome client must move the bar to 40.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        // The home (up) item must finish the page.
        page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
    }
}
