/*
 * Points CpuInfo at a temporary thermal directory and checks the temperature the cooler screen
 * shows. The file holds 45500, which is shown as 45.5 °C, so the value is read as thousandths of a
 * degree.
 */
package booster.master.clean.free.module.cooler;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import app.notify.CpuInfo;
import booster.master.clean.free.R;

@RunWith(RobolectricTestRunner.class)
public class CCActivityTest {

    @Rule
    public TemporaryFolder thermal = new TemporaryFolder();

    @Test
    public void showsTemperature() throws Exception {
        File zone = thermal.newFolder("thermal_zone0");
        // The trailing newline matches how sysfs files end, so the reader must cope with it.
        Files.write(new File(zone, "temp").toPath(), "45500\n".getBytes());
        Field dir = CpuInfo.class.getDeclaredField("thermalDir");
        dir.setAccessible(true);
        // thermalDir is a private static field, set with a null target. It keeps this path after
        // the test, while the rule deletes the folder.
        dir.set(null, thermal.getRoot().getPath());
        CCActivity activity = Robolectric.buildActivity(CCActivity.class).setup().get();
        assertEquals("CPU temperature: 45.5 °C", ((TextView) activity.findViewById(R.id.text)).getText().toString());
    }
}
