package app.notify;

import android.content.Context;

/**
 * The notification-clean feature's switch, which picks the home screen's fourth card and its red point.
 */
public class NotificationCleanManager {

    public static final Companion Companion = new Companion();

    private static NotificationCleanManager instance;

    public static final class Companion {
        public NotificationCleanManager getInstance() {
            if (instance == null) {
                instance = new NotificationCleanManager();
            }
            return instance;
        }
    }

    /**
     * Nothing to set up: the feature's switch is read from AppConfig on each call, so a config
     * update is seen at once.
     */
    public void init(Context context) {
    }

    /**
     * Whether the home screen's fourth card is the notification cleaner (else the CPU cooler).
     */
    public boolean isFeatureEnabled() {
        return AppConfig.get().getConsts().isShowNotificationClean();
    }
}
