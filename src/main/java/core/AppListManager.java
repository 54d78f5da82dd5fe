package core;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the icons of the listed apps, so reloading the list does not load them again; release()
 * drops them.
 */
public class AppListManager {

    private static AppListManager instance;

    private final Map<String, Drawable> icons = new HashMap<>();

    public static synchronized AppListManager getInstance() {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    public synchronized Drawable getIcon(PackageManager pm, ResolveInfo info) {
        String key = info.activityInfo.packageName + "/" + info.activityInfo.name;
        Drawable icon = icons.get(key);
        if (icon == null) {
            icon = info.loadIcon(pm);
            icons.put(key, icon);
        }
        return icon;
    }

    public synchronized void release() {
        icons.clear();
    }
}
