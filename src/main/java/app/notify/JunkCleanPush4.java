package app.notify;

import android.os.Environment;

import booster.master.clean.free.R;

import java.util.List;

/**
 * Push 4 compares the used share of external storage with the configured percent and does not scan
 * for junk.
 */
public class JunkCleanPush4 extends JunkCleanPushBase {

    private double storageUsedPercent;

    @Override
    public boolean isTriggered() {
        boolean ret = false;

        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        long total = MemoryInfo.getTotalStorage(storagePath);
        // A total that is not positive skips the check and avoids dividing by zero, so the push
        // does not fire.
        if (total > 0) {
            long used = total - MemoryInfo.getAvailableStorage(storagePath);
            // Used space over total, e.g. 48 GB used of 64 GB gives 75.0.
            storageUsedPercent = used * 100.0 / total;

            // Fires when the used share is at or below the setting, inclusive.
            if (storageUsedPercent <= AppConfig.get().getInterval().getNotification().getPush4_percent()) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public long getIntervalMillis() {
        return AppConfig.get().getInterval().getNotification().getPush4_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        // The title shows the truncated percent from the last isTriggered call.
        return BaseApplication.getContext().getString(R.string.mc, (int) storageUsedPercent + "%");
    }

    @Override
    public String getTrackingName() {
        return "Notification_Junk_Clean_4";
    }

    @Override
    public int getPushId() {
        return 4;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush4_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush4_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush4_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush4_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush4_priority();
    }
}
