package booster.master.clean.free.m;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.notify.PrefsHelper;
import booster.master.clean.free.m.m.MainActivity;
import booster.master.clean.free.m.t.TAPActivity;

/**
 * The launcher: opens the home screen once the terms are agreed, the terms page before.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean agreed = PrefsHelper.getBoolean("is_agreed_terms", false);
        startActivity(new Intent(this, agreed ? MainActivity.class : TAPActivity.class));
        finish();
    }
}
