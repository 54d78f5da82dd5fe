package booster.master.clean.free.m.p;

import android.os.Bundle;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

public class PBActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
    }
}
