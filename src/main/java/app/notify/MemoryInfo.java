/*
 * Reads storage sizes through StatFs for a path and RAM figures through ActivityManager, all in
 * bytes. Failures give zero instead of throwing, so callers get a number to test rather than an
 * exception.
 */
package app.notify;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Storage and RAM readings in bytes.
 */
public class MemoryInfo {

    public static long getTotalStorage(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (IllegalArgumentException e) {
            // StatFs throws IllegalArgumentException for a path it cannot read. Zero then stands
            // for an unknown size, which getUsedStoragePercent guards against.
            return 0;
        }
    }

    public static long getAvailableStorage(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * The used share of the external storage in percent; 0 when its size is unknown.
     */
    public static long getUsedStoragePercent() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        long total = getTotalStorage(path);
        // Example: a total of 64 GB with 16 GB available gives 48 * 100 / 64 = 75. The integer
        // division truncates, and the total > 0 test prevents dividing by zero.
        return total > 0 ? (total - getAvailableStorage(path)) * 100 / total : 0;
    }

    public static long getTotalRam() {
        // Uses the application context, so no caller context is needed, unlike getAvailableRam.
        return readRam(BaseApplication.getContext()).totalMem;
    }

    public static long getAvailableRam(Context context) {
        return readRam(context).availMem;
    }

    private static ActivityManager.MemoryInfo readRam(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service, the MemoryInfo keeps its default zero fields, so both RAM readings
        // return 0.
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }
}
