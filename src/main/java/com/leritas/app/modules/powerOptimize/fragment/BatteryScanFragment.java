/*
 * Shows the labels of a running-app list in a plain text list. Callers store the list through the
 * static Companion before the view is built. onViewCreated turns each package name into a label
 * and sets the empty text for a list with no entries.
 */
package com.leritas.app.modules.powerOptimize.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import app.notify.AppLabel;
import app.notify.RunningApp;
import booster.master.clean.free.R;

/**
 * Lists the running apps that MainActivity's last scan handed over.
 */
public class BatteryScanFragment extends ListFragment {

    public static final Companion Companion = new Companion();

    /**
     * Static, so the list set through Companion outlives any one fragment instance; it starts
     * empty, so the fragment shows its empty text until a list is handed over.
     */
    private static List<RunningApp> runningApps = new ArrayList<>();

    public static final class Companion {
        public void setRunningApps(List<RunningApp> apps) {
            runningApps = apps;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> labels = new ArrayList<>();
        for (RunningApp app : runningApps) {
            // One label per entry in list order, so row positions match the positions in
            // runningApps.
            labels.add(AppLabel.of(getContext(), app.packageName));
        }
        setListAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        // The empty text is shown only while the adapter has no rows.
        setEmptyText(getString(R.string.no_apps_running));
    }
}
