package com.leritas.app.model;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import core.AppListManager;

/**
 * A launcher app: its component, its name, whether it is on the white list, and its icon.
 */
public class AppInfo {
    public ComponentName componentName;
    public String name;
    public boolean selected;
    public Drawable icon;

    public AppInfo(PackageManager pm, ResolveInfo info, AppListManager manager, Object extra) {
        componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        CharSequence label = info.loadLabel(pm);
        name = label == null ? info.activityInfo.packageName : label.toString();
        icon = manager.getIcon(pm, info);
    }
}
