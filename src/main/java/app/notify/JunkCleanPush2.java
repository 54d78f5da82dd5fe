package app.notify;

import android.os.Environment;

import booster.master.clean.free.R;
import booster.master.clean.free.j.MyService;

import java.util.List;

/**
 * Push 2 fires when the scanned junk reaches the configured size and the free share of external
 * storage is at least the configured percent.
 */
public class JunkCleanPush2 extends JunkCleanPushBase {

    private long junkBytes = 0;

    @Override
    public boolean isTriggered() {
        boolean ret = false;

        if (shouldScanJunk()) {
            MyService.scanJunk();
            junkBytes = MyService.getJunkBytes();

            String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            long total = MemoryInfo.getTotalStorage(storagePath);
            // A total that is not positive skips the storage test, so the push does not fire.
            if (total > 0) {
                long available = MemoryInfo.getAvailableStorage(storagePath);
                // Free space as a percentage of total, e.g. 16 GB free of 64 GB gives 25.0.
                double percent = available * 100.0 / total;
                // The size setting is in MB, e.g. 200 means 209,715,200 bytes. Both limits are
                // inclusive.
                if (junkBytes >= (AppConfig.get().getInterval().getNotification().getPush2_junksize() * 1024 * 1024) &&
                        percent >= AppConfig.get().getInterval().getNotification().getPush2_percent()) {
                    ret = true;
                }
            }
        }

        return ret;
    }

    @Override
    public long getIntervalMillis() {
        return AppConfig.get().getInterval().getNotification().getPush2_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        // The title shows the junk size from the last isTriggered call.
        return BaseApplication.getContext().getString(R.string.mf, SizeFormatter.format(junkBytes));
    }

    @Override
    public String getTrackingName() {
        return "Notification_Junk_Clean_2";
    }

    @Override
    public int getPushId() {
        return 2;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush2_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush2_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush2_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush2_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush2_priority();
    }

}
