/*
 * Reads the CPU temperature once, when the screen is created, and shows it, or a fallback text
 * when the reading is not above zero.
 */
package booster.master.clean.free.module.cooler;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

import app.notify.CpuInfo;
import booster.master.clean.free.R;

/**
 * CPU cooler: shows the CPU temperature.
 */
public class CCActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen);
        ((Toolbar) findViewById(R.id.fi)).setTitle(R.string.hq);
        // A value of 0 or below counts as no reading; the text is not refreshed later.
        float temperature = CpuInfo.getTemperature();
        ((TextView) findViewById(R.id.text)).setText(temperature > 0
                ? getString(R.string.cpu_temperature, temperature) : getString(R.string.cpu_temperature_unknown));
    }
}
