package app.notify;

import booster.master.clean.free.R;

import java.util.List;

/**
 * Push 9 uses the same test as push 8 with its own temperature threshold, title and limits.
 */
public class CpuCoolPush9 extends CpuCoolPushBase {

    @Override
    public boolean isTriggered() {
        // The comparison is strict, so a reading exactly at the push9 threshold does not fire.
        return CpuInfo.getTemperature() > AppConfig.get().getInterval().getNotification().getPush9_cpu_temperate();
    }

    @Override
    public long getIntervalMillis() {
        // Element 0 is the interval in days; element 1 is the times limit read below.
        return AppConfig.get().getInterval().getNotification().getPush9_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getString(R.string.ef);
    }

    @Override
    public String getTrackingName() {
        return "Notification_CPU_Cool_9";
    }

    @Override
    public int getPushId() {
        return 9;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush9_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush9_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush9_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush9_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush9_priority();
    }
}
