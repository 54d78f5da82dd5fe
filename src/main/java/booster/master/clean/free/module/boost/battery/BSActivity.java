/*
 * Reads the battery info held by the application and shows the level, or a fallback text when
 * there is none. It then hides the shared list and adds BatteryScanFragment into the body
 * container.
 */
package booster.master.clean.free.module.boost.battery;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.leritas.app.modules.powerOptimize.data.BatteryInfo;
import com.leritas.app.modules.powerOptimize.fragment.BatteryScanFragment;
import com.leritas.common.base.BaseActivity;

import app.notify.BaseApplication;
import booster.master.clean.free.R;

/**
 * Battery saver: shows the battery level and, in BatteryScanFragment, the apps running.
 */
public class BSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen);
        ((Toolbar) findViewById(R.id.fi)).setTitle(R.string.hn);
        BatteryInfo info = BaseApplication.getBatteryInfo();
        ((TextView) findViewById(R.id.text)).setText(info == null
                ? getString(R.string.battery_level_unknown) : getString(R.string.battery_level, info.getLevel()));
        // The shared screen layout includes a list that this screen does not use.
        findViewById(R.id.list).setVisibility(View.GONE);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.body, new BatteryScanFragment()).commit();
        }
    }
}
