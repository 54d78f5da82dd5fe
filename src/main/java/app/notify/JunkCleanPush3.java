package app.notify;

import android.os.Environment;

import booster.master.clean.free.R;
import booster.master.clean.free.j.MyService;

import java.util.List;

/**
 * Push 3 uses the same inputs as push 2 with its own settings. The stored percent is the free
 * share of storage and also feeds the title.
 */
public class JunkCleanPush3 extends JunkCleanPushBase {

    private double storageFreePercent;

    @Override
    public boolean isTriggered() {
        boolean ret = false;

        if (shouldScanJunk()) {
            MyService.scanJunk();
            long junkBytes = MyService.getJunkBytes();

            String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            long total = MemoryInfo.getTotalStorage(storagePath);
            // A total that is not positive skips the test, so the push does not fire and the
            // previous percent stays.
            if (total > 0) {
                long available = MemoryInfo.getAvailableStorage(storagePath);
                // Free space over total, e.g. 8 GB free of 32 GB gives 25.0.
                storageFreePercent = available * 100.0 / total;
                // Both limits are inclusive, and the junk size is configured in MB.
                if (junkBytes >= (AppConfig.get().getInterval().getNotification().getPush3_junksize() * 1024 * 1024) &&
                        storageFreePercent >= AppConfig.get().getInterval().getNotification().getPush3_percent()) {
                    ret = true;
                }
            }
        }

        return ret;
    }

    @Override
    public long getIntervalMillis() {
        return AppConfig.get().getInterval().getNotification().getPush3_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        // The title shows the value from the last isTriggered call, truncated to a whole percent.
        return BaseApplication.getContext().getString(R.string.mi, (int) storageFreePercent + "%");
    }

    @Override
    public String getTrackingName() {
        return "Notification_Junk_Clean_3";
    }

    @Override
    public int getPushId() {
        return 3;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush3_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush3_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush3_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush3_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush3_priority();
    }

}
