package app.notify;

import android.content.Context;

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

    public void init(Context context) {
    }

    public boolean isFeatureEnabled() {
        return AppConfig.get().getConsts().isShowNotificationClean();
    }
}
