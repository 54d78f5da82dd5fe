package booster.master.clean.free.module.boost.battery;

import android.os.Bundle;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

public class BSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
    }
}
