package booster.master.clean.free.m.s;

import android.os.Bundle;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

/**
 * The settings list.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
    }
}
