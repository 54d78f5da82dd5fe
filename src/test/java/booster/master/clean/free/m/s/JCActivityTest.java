/*
 * Seeds external storage with three 2 KiB files and confirms JunkScanner finds all three. It then
 * runs the junk-clean screen: wait for the clean button, click it and wait for the screen to
 * finish. Finally it checks the found files are gone, a StateEvent with code 100 was posted,
 * firstCleanFlag is 1, and the finish screen received the source extra and a two-element result
 * size.
 */
package booster.master.clean.free.m.s;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import app.notify.Events;
import app.notify.JunkScanner;
import booster.master.clean.free.R;

@RunWith(RobolectricTestRunner.class)
public class JCActivityTest {

    /**
     * Holds the last received StateEvent code, or 0 before any arrives.
     */
    private int code;

    @Subscribe
    public void onEvent(Events.StateEvent event) {
        code = event.code;
    }

    /**
     * Polls done up to 500 times, 10 ms apart, draining the main looper each round. On timeout it
     * returns quietly, so the assertions that follow report the failure.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void cleanDeletesWhatTheScanFoundAndOpensFinish() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "cache").mkdirs();
        // Puts two files at the root and one under a cache folder, and the scan must count each of
        // them.
        for (String name : new String[]{"a.tmp", "b.log", "cache/c.bin"}) {
            Files.write(new File(root, name).toPath(), new byte[2048]);
        }
        List<File> found = JunkScanner.findJunk();
        assertEquals(3, found.size());
        EventBus.getDefault().register(this);
        // The source "Push" must reach the finish screen unchanged.
        Intent intent = new Intent().putExtra("source", "Push").putExtra("isShowGroupItem", 1);
        JCActivity activity = Robolectric.buildActivity(JCActivity.class, intent).setup().get();
        View button = activity.findViewById(R.id.button);
        // Waits until the screen shows the clean button before clicking it.
        await(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        await(activity::isFinishing);
        EventBus.getDefault().unregister(this);

        for (File file : found) {
            assertFalse(file.exists());
        }
        assertEquals(100, code);
        assertEquals(1, JCActivity.firstCleanFlag);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JTActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Push", next.getStringExtra("source"));
        // resultSize carries two strings, a number and a unit, in the same form JTActivityTest
        // passes in.
        assertEquals(2, next.getStringArrayExtra("resultSize").length);
    }
}
