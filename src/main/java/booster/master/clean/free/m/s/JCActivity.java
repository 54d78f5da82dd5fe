package booster.master.clean.free.m.s;

import android.os.Bundle;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

public class JCActivity extends BaseActivity {

    public static int firstCleanFlag = 0;

    public static class Item {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TextView(this));
    }
}
