package app.notify;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the apps other than this one that run, or may run, in the background.
 */
public class RunningAppScanner {

    private static RunningAppScanner instance;

    public static synchronized RunningAppScanner getInstance() {
        if (instance == null) {
            instance = new RunningAppScanner();
        }
        return instance;
    }

    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * From API 26 the process list holds only our own process, so the installed user apps that
     * are not stopped stand in for the running ones; with usage access, only those used within
     * the last hour. Before API 26 this is scanLegacy().
     *
     * @param flags PackageManager flags for the installed-app query
     */
    public List<RunningApp> scan(Context context, int flags) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return scanLegacy();
        }
        Set<String> packages = new LinkedHashSet<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(flags)) {
            if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) == 0) {
                packages.add(info.packageName);
            }
        }
        if (ExitHelper.hasUsageAccess(context)) {
            long now = System.currentTimeMillis();
            Set<String> used = new LinkedHashSet<>();
            UsageStatsManager usage = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            for (UsageStats stats : usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - HOUR, now)) {
                if (stats.getLastTimeUsed() > now - HOUR) {
                    used.add(stats.getPackageName());
                }
            }
            packages.retainAll(used);
        }
        return toApps(context, packages);
    }

    /** Before API 26: the packages of the running processes. */
    public List<RunningApp> scanLegacy() {
        Context context = BaseApplication.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        Set<String> packages = new LinkedHashSet<>();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    packages.addAll(java.util.Arrays.asList(process.pkgList));
                }
            }
        }
        return toApps(context, packages);
    }

    private List<RunningApp> toApps(Context context, Set<String> packages) {
        packages.remove(context.getPackageName());
        List<RunningApp> apps = new ArrayList<>();
        for (String pkg : packages) {
            apps.add(new RunningApp(pkg));
        }
        return apps;
    }
}
