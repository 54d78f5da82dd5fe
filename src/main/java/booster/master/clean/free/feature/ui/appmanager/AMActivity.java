package booster.master.clean.free.feature.ui.appmanager;

import android.os.Bundle;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

public class AMActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
    }
}
