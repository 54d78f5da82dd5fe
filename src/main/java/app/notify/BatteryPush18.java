package app.notify;

import booster.master.clean.free.R;

import com.leritas.app.modules.powerOptimize.data.BatteryInfo;

import java.util.List;

/**
 * 条件：当前电量 < 配置的百分比
 * 配置项：battery_percent
 */
public class BatteryPush18 extends BatterySaverPush {

    /**
     * These fields are kept between calls, and getTitle shows the values from the last
     * isTriggered. batteryLevel is -1 until a battery reading is had.
     */
    private int batteryLevel = -1;
    private int batteryThreshold;

    @Override
    public boolean isTriggered() {
        BatteryInfo batteryInfo = BaseApplication.getBatteryInfo();
        batteryThreshold = AppConfig.get().getInterval().getNotification().getPush18_battery_percent();
        // When no battery info is available, batteryLevel keeps its previous value.
        if (batteryInfo != null) {
            batteryLevel = batteryInfo.getLevel();
        }
        // The test is strictly below: with a threshold of 20, level 20 does not fire and level 19
        // does. Without any reading yet it does not fire.
        if (batteryLevel >= 0 && batteryLevel < batteryThreshold) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public long getIntervalMillis() {
        // Element 0 is a number of days converted to ms, e.g. 1 day gives 86,400,000.
        return AppConfig.get().getInterval().getNotification().getPush18_day_times()[0] * 24 * 3600 * 1000;
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getResources().getString(R.string.cx, String.valueOf(batteryLevel));
    }

    @Override
    public String getTrackingName() {
        return "Click_Notification_Battery_18";
    }

    @Override
    public int getPushId() {
        return 18;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush18_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush18_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        return AppConfig.get().getInterval().getNotification().getPush18_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush18_mutual_num();
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush18_priority();
    }
}
