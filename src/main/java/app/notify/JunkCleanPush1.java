package app.notify;

import booster.master.clean.free.R;
import booster.master.clean.free.j.MyService;

import java.util.List;

/**
 * Push 1 fires when the days since the last junk clean match a configured day and the scanned junk
 * reaches the configured size.
 */
public class JunkCleanPush1 extends JunkCleanPushBase {

    private int daysSinceJunkClean = 0;
    private long junkBytes = 0;

    @Override
    public boolean isTriggered() {
        boolean ret = false;

        if (shouldScanJunk()) {
            long now = System.currentTimeMillis();
            long lastJcTime = PrefsHelper.getLong("LAST_JUNK_CLEAN_TIME", 0);
            // A value of 0 means no clean was recorded, so the service fallback time is used as
            // the start instead.
            if (lastJcTime == 0) {
                lastJcTime = MyService.getFallbackTime();
            }

            // Fractional days are truncated, e.g. 3.8 days counts as 3.
            daysSinceJunkClean = (int) ((now - lastJcTime) * 1.0f / (24 * 60 * 60 * 1000f));

            MyService.scanJunk();
            junkBytes = MyService.getJunkBytes();

            int[] push1_junktime = AppConfig.get().getInterval().getNotification().getPush1_junktime();
            int push1_junksize = AppConfig.get().getInterval().getNotification().getPush1_junksize();
            // Only an exact day match counts, so with days {3, 7} day 5 never fires. The size is
            // in MB, e.g. 100 becomes 104,857,600 bytes.
            for (int junktime : push1_junktime) {
                if (daysSinceJunkClean == junktime && junkBytes >= (push1_junksize * 1024 * 1024)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    @Override
    public long getIntervalMillis() {
        return AppConfig.get().getInterval().getNotification().getPush1_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        // Uses the day count and junk size from the last isTriggered call.
        return BaseApplication.getContext().getString(R.string.e6, daysSinceJunkClean, SizeFormatter.format(junkBytes));
    }

    @Override
    public String getTrackingName() {
        return "Notification_Junk_Clean_1";
    }

    @Override
    public int getPushId() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush1_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush1_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush1_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush1_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush1_priority();
    }

}
