package app.notify;

import booster.master.clean.free.R;

import java.util.List;

/**
 * Push 6 fires when the used RAM exceeds a configured size and its share of the total reaches a
 * configured percent.
 */
public class PhoneBoostPush6 extends PhoneBoostPushBase {

    private float ramUsedPercent;

    @Override
    public boolean isTriggered() {
        boolean ret = false;
        long ram = MemoryInfo.getTotalRam();
        long ramAvl = MemoryInfo.getAvailableRam(BaseApplication.getContext());
        // E.g. 3 GB used of 4 GB gives 75.0, and the title shows it truncated.
        ramUsedPercent = (ram - ramAvl) * 100f / ram;

        // The MB setting becomes bytes, e.g. 512 gives 536,870,912. The size test is strict and
        // the percent test is inclusive.
        if ((ram - ramAvl) > (AppConfig.get().getInterval().getNotification().getPush6_consume_ram() * 1024 * 1024) &&
                ramUsedPercent >= AppConfig.get().getInterval().getNotification().getPush6_ram_percent()) {
            ret = true;
        }

        return ret;
    }

    @Override
    public long getIntervalMillis() {
        return AppConfig.get().getInterval().getNotification().getPush6_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getString(R.string.mh, (int) ramUsedPercent + "%");
    }

    @Override
    public String getTrackingName() {
        return "Notification_Phone_Boost_6";
    }

    @Override
    public int getPushId() {
        return 6;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush6_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush6_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush6_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush6_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush6_priority();
    }

}
