package app.notify;

import booster.master.clean.free.R;
import booster.master.clean.free.j.MyService;

import java.util.List;

/**
 * Push 5 fires only when both the background app count and the used RAM percent reach their
 * configured minimums.
 */
public class PhoneBoostPush5 extends PhoneBoostPushBase {

    private int backgroundAppCount;

    @Override
    public boolean isTriggered() {
        // The count is stored for getTitle, which shows the value from the last check.
        backgroundAppCount = MyService.getBackgroundAppCount();

        long ram = MemoryInfo.getTotalRam();
        long ramAvl = MemoryInfo.getAvailableRam(BaseApplication.getContext());
        // Used RAM as a percentage of total, e.g. 4 GB used of 6 GB gives about 66.7.
        float ramUsedPercent = (ram - ramAvl) * 100f / ram;

        // Both comparisons are inclusive, so values equal to the settings still fire.
        return backgroundAppCount >= AppConfig.get().getInterval().getNotification().getPush5_backgroundapps() && ramUsedPercent >= AppConfig.get().getInterval().getNotification().getPush5_ram_percent();
    }

    @Override
    public long getIntervalMillis() {
        return AppConfig.get().getInterval().getNotification().getPush5_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getString(R.string.me, backgroundAppCount);
    }

    @Override
    public String getTrackingName() {
        return "Notification_Phone_Boost_5";
    }

    @Override
    public int getPushId() {
        return 5;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush5_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush5_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush5_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush5_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush5_priority();
    }

}
