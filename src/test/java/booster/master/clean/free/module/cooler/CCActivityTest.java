package booster.master.clean.free.module.cooler;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.notify.CpuInfo;
import booster.master.clean.free.R;

@RunWith(RobolectricTestRunner.class)
public class CCActivityTest {

    @Test
    public void showsTemperature() {
        CCActivity activity = Robolectric.buildActivity(CCActivity.class).setup().get();
        float t = CpuInfo.getTemperature();
        String expected = t > 0 ? activity.getString(R.string.cpu_temperature, t) : "CPU temperature unknown";
        assertEquals(expected, ((TextView) activity.findViewById(R.id.text)).getText().toString());
    }
}
