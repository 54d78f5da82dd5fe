package booster.master.clean.free.module.cooler;

import android.os.Bundle;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

public class CCActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
    }
}
