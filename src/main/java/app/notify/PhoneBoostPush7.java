package app.notify;

import booster.master.clean.free.R;

import java.util.List;

/**
 * Push 7 fires when the share of RAM still available is at or below the configured remaining
 * percent.
 */
public class PhoneBoostPush7 extends PhoneBoostPushBase {

    private float ramAvailablePercent;

    @Override
    public boolean isTriggered() {
        boolean ret = false;
        long myRamTotal = MemoryInfo.getTotalRam();
        long ramAvailable = MemoryInfo.getAvailableRam(BaseApplication.getContext());
        // This is available RAM as a percentage of total, e.g. 1.5 GB free of 6 GB gives 25. The
        // title shows the same value.
        ramAvailablePercent = (ramAvailable) * 100f / myRamTotal;

        int push7_ram_percent_remain = AppConfig.get().getInterval().getNotification().getPush7_ram_percent_remain();
        // The test is inclusive: with a setting of 25, exactly 25 percent free still fires.
        if (ramAvailablePercent <= push7_ram_percent_remain) {
            ret = true;
        }

        return ret;
    }

    @Override
    public long getIntervalMillis() {
        return AppConfig.get().getInterval().getNotification().getPush7_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        // The value is truncated to a whole number, so 24.9 shows as "24%".
        return BaseApplication.getContext().getString(R.string.ma, (int) ramAvailablePercent + "%");
    }

    @Override
    public String getTrackingName() {
        return "Notification_Phone_Boost_7";
    }

    @Override
    public int getPushId() {
        return 7;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush7_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush7_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush7_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush7_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush7_priority();
    }

}
