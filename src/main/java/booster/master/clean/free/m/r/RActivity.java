/*
 * Builds one multi-line text from the intent extras. It starts with the freed size, or a fallback
 * string when none was passed, then adds a storage line only when a percent string is present and
 * a score line only when the score is above zero.
 */
package booster.master.clean.free.m.r;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

import booster.master.clean.free.R;

/**
 * The result of a clean as JTActivity passes it on: the size cleaned, the storage used and the
 * score.
 */
public class RActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen);
        ((Toolbar) findViewById(R.id.fi)).setTitle(R.string.hr);
        Intent intent = getIntent();
        String size = intent.getStringExtra("resultSize");
        // isEmpty is true both for a missing extra and for an empty string, so either one shows
        // the fallback.
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(size) ? getString(R.string.lo) : getString(R.string.freed, size));
        String percent = intent.getStringExtra("resultPercent");
        if (percent != null) {
            sb.append('\n').append(getString(R.string.storage_used, percent));
        }
        // A missing score defaults to 0, which the check below treats as no score.
        long score = intent.getLongExtra("appscore", 0);
        if (score > 0) {
            sb.append('\n').append(getString(R.string.score, score));
        }
        ((TextView) findViewById(R.id.text)).setText(sb);
    }
}
