package app.notify;

import booster.master.clean.free.R;

import java.util.List;

/**
 * Push 8 fires when the CPU temperature is strictly above the push8 threshold. Icon, intent and
 * text come from CpuCoolPushBase.
 */
public class CpuCoolPush8 extends CpuCoolPushBase {

    @Override
    public boolean isTriggered() {
        // A reading equal to the threshold does not trigger: at threshold 45, a reading of 45 is
        // ignored and 46 fires.
        return CpuInfo.getTemperature() > AppConfig.get().getInterval().getNotification().getPush8_cpu_temperate();
    }

    @Override
    public long getIntervalMillis() {
        // Element 0 holds the interval in days and is converted to ms, e.g. 2 gives 172,800,000.
        return AppConfig.get().getInterval().getNotification().getPush8_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getString(R.string.ed);
    }

    @Override
    public String getTrackingName() {
        return "Notification_CPU_Cool_8";
    }

    @Override
    public int getPushId() {
        return 8;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush8_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush8_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush8_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush8_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush8_priority();
    }

}
