package com.leritas.app.model;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import core.AppListManager;

/**
 * A launcher app: j its component, c its label, d whether it is on the white list, and its icon.
 */
public class AppInfo {
    public ComponentName j;
    public String c;
    public boolean d;
    public Drawable icon;

    public AppInfo(PackageManager pm, ResolveInfo info, AppListManager manager, Object extra) {
        j = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        CharSequence label = info.loadLabel(pm);
        c = label == null ? info.activityInfo.packageName : label.toString();
        icon = manager.getIcon(pm, info);
    }
}
