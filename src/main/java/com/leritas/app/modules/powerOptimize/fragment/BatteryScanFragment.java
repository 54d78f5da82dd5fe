package com.leritas.app.modules.powerOptimize.fragment;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.notify.RunningApp;

public class BatteryScanFragment extends Fragment {

    public static final Companion Companion = new Companion();

    private static List<RunningApp> runningApps = new ArrayList<>();

    public static final class Companion {
        public void setRunningApps(List<RunningApp> apps) {
            runningApps = apps;
        }
    }
}
