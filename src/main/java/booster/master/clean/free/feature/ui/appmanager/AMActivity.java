/*
 * Writes the open time to preferences first, then builds the list screen and loads the app names
 * off the main thread. The background step reads every installed application, keeps those without
 * the system flag and sorts their labels. The result step writes the count into the header text
 * and fills the list adapter. The task is held in a field so that onDestroy can cancel it.
 */
package booster.master.clean.free.feature.ui.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.leritas.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.notify.BaseAsyncTask;
import app.notify.PrefsHelper;
import booster.master.clean.free.R;

/**
 * App manager: lists the installed user apps by name. Opening it stores am_last_use_time.
 */
public class AMActivity extends BaseActivity {

    private BaseAsyncTask<Void, Void, List<String>> task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written on every open, before any loading starts, so the time is kept even if the list
        // never loads.
        PrefsHelper.putLong("am_last_use_time", System.currentTimeMillis());
        setContentView(R.layout.screen);
        ((Toolbar) findViewById(R.id.fi)).setTitle(R.string.c1);
        final TextView text = (TextView) findViewById(R.id.text);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        task = new BaseAsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                PackageManager pm = getPackageManager();
                List<String> labels = new ArrayList<>();
                for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                    // A bitwise test on the flags: any application whose flags include FLAG_SYSTEM
                    // is skipped, and the rest are labelled.
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        labels.add(pm.getApplicationLabel(info).toString());
                    }
                }
                // Case-insensitive, so lower-case names are not pushed behind capitalised ones;
                // for example "b", "A", "C" sort as "A", "b", "C".
                Collections.sort(labels, String.CASE_INSENSITIVE_ORDER);
                return labels;
            }

            @Override
            protected void onPostExecute(List<String> labels) {
                // The count is the number of labels kept, so system apps are not in it; an empty
                // result shows zero.
                text.setText(getString(R.string.apps_installed, labels.size()));
                adapter.addAll(labels);
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        task.cancel();
    }
}
