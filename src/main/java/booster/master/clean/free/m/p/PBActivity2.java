/*
 * The background task reads the available RAM, asks ActivityManager to kill the background
 * processes of each app the scanner returns, collects their labels and reads the RAM again. The
 * gain is kept in the task's freed field for the result step. The result step records the time,
 * increments a run counter in preferences, posts a state event with code 101 and shows the count
 * and the freed size.
 */
package booster.master.clean.free.m.p;

import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.notify.AppLabel;
import app.notify.BaseAsyncTask;
import app.notify.Events;
import app.notify.MemoryInfo;
import app.notify.PrefsHelper;
import app.notify.RunningApp;
import app.notify.RunningAppScanner;
import app.notify.SizeFormatter;
import booster.master.clean.free.R;

/**
 * Phone boost: stops the background apps the scanner finds and shows how many and the RAM freed.
 */
public class PBActivity2 extends BaseActivity {

    private BaseAsyncTask<Void, Void, List<String>> task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen);
        ((Toolbar) findViewById(R.id.fi)).setTitle(R.string.jg);
        final TextView text = (TextView) findViewById(R.id.text);
        text.setText(R.string.boosting);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        task = new BaseAsyncTask<Void, Void, List<String>>() {
            // Carries the freed bytes from the background step to the result step, which otherwise
            // receives only the returned list.
            private long freed;

            @Override
            protected List<String> doInBackground(Void... params) {
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                long before = MemoryInfo.getAvailableRam(PBActivity2.this);
                List<String> stopped = new ArrayList<>();
                for (RunningApp app : RunningAppScanner.getInstance().scan(PBActivity2.this, 0)) {
                    // killBackgroundProcesses ends only processes the system treats as killable;
                    // the label is added whether or not anything stopped.
                    am.killBackgroundProcesses(app.packageName);
                    stopped.add(AppLabel.of(PBActivity2.this, app.packageName));
                }
                // Clamped at 0 because available RAM can drop between the two readings; for
                // example 1,200 MB before and 1,150 MB after gives 0, not a negative size.
                freed = Math.max(0, MemoryInfo.getAvailableRam(PBActivity2.this) - before);
                return stopped;
            }

            @Override
            protected void onPostExecute(List<String> stopped) {
                PrefsHelper.putLong("phone_boost_time", System.currentTimeMillis());
                // A read-then-write increment: a missing value reads as 0, so the first run stores
                // 1.
                PrefsHelper.putInt("result_phone_boost_times", PrefsHelper.getInt("result_phone_boost_times", 0) + 1);
                EventBus.getDefault().post(new Events.StateEvent<>(101, null));
                text.setText(getString(R.string.boosted, stopped.size(), SizeFormatter.format(freed)));
                adapter.addAll(stopped);
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        task.cancel();
    }
}
