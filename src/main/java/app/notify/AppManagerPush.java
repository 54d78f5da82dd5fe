package app.notify;

import android.content.Intent;

import booster.master.clean.free.R;
import booster.master.clean.free.feature.ui.appmanager.AMActivity;

import java.util.List;

/**
 * Push 19 fires when the app-manager switch is on and the app manager has gone unused for the
 * configured number of days.
 */
public class AppManagerPush extends PushNotification {

    long lastCheckTime = 0;

    @Override
    public boolean isTriggered() {
        // Check config switch
        boolean showAppManager = AppConfig.get().getConsts().isShowAppManager();

        // Configured number of days without using the app manager
        long noUsePeriod = AppConfig.get().getInterval().getNotification().getPush19_day_no_use() * 24 * 3600 * 1000;

        lastCheckTime = System.currentTimeMillis();

        // Push if the app manager has not been opened within that period
        long amLastUseTime = PrefsHelper.getLong("am_last_use_time", 0);
        return showAppManager && lastCheckTime - amLastUseTime >= noUsePeriod;
    }


    @Override
    public long getIntervalMillis() {
        // Element 0 of day_times is the interval in days; element 1 is read by getTimesLimit.
        return AppConfig.get().getInterval().getNotification().getPush19_day_times()[0] * 24 * 60 * 60 * 1000;
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getResources().getString(R.string.c7);
    }

    @Override
    public String getContentText() {
        return BaseApplication.getContext().getString(R.string.e4);
    }

    @Override
    public int getIconRes() {
        return R.drawable.mu;
    }

    @Override
    public Intent getIntent() {
        return new Intent(BaseApplication.getContext(), AMActivity.class).putExtra("source", "Push");
    }

    @Override
    public int getPriority() {
        return AppConfig.get().getInterval().getNotification().getPush19_priority();
    }

    @Override
    public PushType getPushType() {
        return PushType.APP_MANAGER;
    }

    @Override
    public String getTrackingName() {
        return "Click_Notification_App_Manager_19";
    }

    @Override
    public int getPushId() {
        return 19;
    }

    @Override
    public boolean isEnabled() {
        return AppConfig.get().getInterval().getNotification().isPush19_open();
    }

    @Override
    public int getTimesLimit() {
        return AppConfig.get().getInterval().getNotification().getPush19_day_times()[1];
    }

    @Override
    public boolean isMutualEnabled() {
        // Only the value 1 enables mutual handling; any other value disables it.
        return AppConfig.get().getInterval().getNotification().getPush19_mutual_open() == 1;
    }

    @Override
    public List<Integer> getMutualNumbers() {
        return AppConfig.get().getInterval().getNotification().getPush19_mutual_num();
    }
}
