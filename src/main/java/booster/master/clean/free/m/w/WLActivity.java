/*
 * Lets the user pick launcher apps for the "white_list" set kept in SharedPreferences. onCreate
 * binds the views and takes the shared AppListManager. Each onResume runs loadApps: a background
 * task lists the launcher activities, drops this app's own entries and sorts the rest by name. On
 * the main thread the results are then compared with the saved component names, saved apps are
 * moved to the front, and a WhiteListAdapter is built. The confirm button writes the adapter's
 * selected components and names back to the same preferences and closes the screen. onDestroy
 * cancels the last task and releases the manager.
 */
package booster.master.clean.free.m.w;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import booster.master.clean.free.R;

import com.leritas.app.model.AppInfo;
import com.leritas.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import core.AppListManager;
import app.notify.BaseAsyncTask;
import app.notify.BaseApplication;
import core.WhiteListAdapter;

public class WLActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener {

    private ProgressBar progressBar;
    private GridView appGrid;
    private WhiteListAdapter adapter;
    private Toolbar toolbar;
    private ImageView confirmButton;
    private ImageView hintView;
    private AppListManager listManager;
    /**
     * Reused by every load; after a load it holds the saved apps first, followed by all other
     * apps.
     */
    private List<AppInfo> selectedApps = new ArrayList<>();
    /**
     * Holds only the most recent load task; onDestroy cancels it.
     */
    private BaseAsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1);

        initToolbar();
        initViews();
        // Assigned in onCreate, so it is ready before onResume starts loadApps, which passes it to
        // each AppInfo.
        listManager = AppListManager.getInstance();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.fi);
        toolbar.setTitle(getString(R.string.yt));
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        appGrid = (GridView) findViewById(R.id.l1);
        progressBar = (ProgressBar) findViewById(R.id.l4);
        confirmButton = (ImageView) findViewById(R.id.l3);
        hintView = (ImageView) findViewById(R.id.l2);
        confirmButton.setOnClickListener(this);
        confirmButton.setOnTouchListener(this);
    }

    private void loadApps() {
        loadTask = new BaseAsyncTask<String, Integer, List<AppInfo>>() {
            @Override
            protected void onPreExecute() {
                // While loading, only the progress bar shows; hiding the confirm button means
                // nothing can be saved before an adapter exists.
                appGrid.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                hintView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected List<AppInfo> doInBackground(String... params) {
                List<AppInfo> queryLaunchApps = queryLauncherApps();

                // remove this app from the white list candidates
                List<AppInfo> notNeedWLAppList = new ArrayList<>();
                // Matches are collected first and removed after the loop, because removing inside
                // a for-each would throw ConcurrentModificationException. An app with several
                // launcher activities has several entries, and all of them are dropped.
                for (AppInfo mCurrentApp : queryLaunchApps) {
                    if (mCurrentApp.componentName.getPackageName().equals(
                            BaseApplication.getContext().getPackageName())) {
                        notNeedWLAppList.add(mCurrentApp);
                    }
                }
                queryLaunchApps.removeAll(notNeedWLAppList);

                sortApps(queryLaunchApps);
                return queryLaunchApps;
            }

            @Override
            protected void onPostExecute(List<AppInfo> list) {
                // Cleared because loadApps runs on every onResume, and earlier results would
                // otherwise pile up.
                selectedApps.clear();
                // The set returned by getStringSet must not be modified, so it is copied into
                // newSelectedSet before use; when the key is missing, the empty default is used.
                Set<String> selectedSet = getSharedPreferences("white_list",
                        MODE_PRIVATE).getStringSet(
                        "selected_app_componentName_set", new HashSet<String>());

                HashSet<String> newSelectedSet = new HashSet<String>();
                newSelectedSet.addAll(selectedSet);

                if (newSelectedSet.size() != 0) {
                    // Saved apps are moved to the front, and both groups keep the order by name.
                    // For example, saved {B} with list [A, B, C] gives [B, A, C].
                    for (AppInfo label : list) {
                        // Apps are matched by ComponentName.flattenToString, the same string form
                        // that is saved, so two activities of one package are told apart.
                        if (newSelectedSet.contains(label.componentName.flattenToString())) {
                            label.selected = true;
                            selectedApps.add(label);
                            // The list is sorted again after each addition, so selectedApps stays
                            // in name order.
                            sortApps(selectedApps);
                        } else {
                            label.selected = false;
                            newSelectedSet.remove(label.componentName.flattenToString());
                        }
                    }
                    // selectedApps is never null; the size check covers saved names that match no
                    // current launcher app, which leaves the list in its plain name order.
                    if (null != selectedApps && selectedApps.size() > 0) {
                        // Removes the selected apps from list, then appends what is left after
                        // them, so each app shows only once.
                        list.removeAll(selectedApps);
                        selectedApps.addAll(list);
                        adapter = new WhiteListAdapter(WLActivity.this,
                                selectedApps, newSelectedSet);
                    } else {
                        adapter = new WhiteListAdapter(WLActivity.this,
                                list, newSelectedSet);
                    }
                } else {
                    // With nothing saved, every app starts unselected and the adapter gets a fresh
                    // empty set.
                    adapter = new WhiteListAdapter(WLActivity.this, list, new HashSet<String>());
                }

                appGrid.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                appGrid.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                hintView.setVisibility(View.VISIBLE);
            }
        }.execute(new String[0]);
    }

    /**
     * Lists each activity that answers ACTION_MAIN with CATEGORY_LAUNCHER, which gives one AppInfo
     * per launcher activity, not per package.
     */
    private List<AppInfo> queryLauncherApps() {
        PackageManager packageManager = BaseApplication.getContext()
                .getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> apps = BaseApplication.getContext()
                .getPackageManager().queryIntentActivities(intent, 0);

        List<AppInfo> labels = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            ResolveInfo info = apps.get(i);
            AppInfo label = new AppInfo(packageManager, info, listManager, null);
            labels.add(label);
        }
        return labels;
    }

    private void sortApps(List<AppInfo> labels) {
        // Orders by name using compareTo. Collections.sort is stable, so equal values keep their
        // order.
        Collections.sort(labels, new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                return compareByName((AppInfo) arg0, (AppInfo) arg1);
            }

            public int compareByName(AppInfo obj1, AppInfo obj2) {
                return obj1.name.compareTo(obj2.name);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume rebuilds the list and selection each time the screen comes
        // back to the front.
        loadApps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != loadTask) {
            loadTask.cancel();
        }
        // Releases the AppListManager that every AppInfo created here was given.
        listManager.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l3:
                // adapter is set here, because this button is hidden in onPreExecute and shown
                // again only after onPostExecute has assigned adapter.
                Set<String> saveComponentNameSet = adapter.getSelectedComponents();
                Set<String> saveNameSet = adapter.getSelectedNames();

                SharedPreferences sp = getSharedPreferences("white_list",
                        MODE_PRIVATE);
                // Each key is removed and then written through separate editors; apply keeps them
                // in order, so the final value is the new set.
                sp.edit().remove("selected_app_componentName_set").apply();
                sp.edit().putStringSet(
                        "selected_app_componentName_set",
                        saveComponentNameSet).apply();

                sp.edit().remove("selected_app_name_set").apply();
                sp.edit().putStringSet("selected_app_name_set",
                        saveNameSet).apply();
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (v.getId()) {
            case R.id.l3:
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        confirmButton.setScaleX(0.8f);
                        confirmButton.setScaleY(0.8f);
                        break;
                    case MotionEvent.ACTION_UP:
                        confirmButton.setScaleX(1.0f);
                        confirmButton.setScaleY(1.0f);
                        break;
                }
                break;
        }

        return false;
    }

}
