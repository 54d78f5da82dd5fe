package app.notify;

import android.content.Intent;

import java.util.List;

/**
 * A push notification: its condition, its text and intent, and the settings that schedule it.
 */
public abstract class PushNotification {

    public abstract boolean isTriggered();

    public abstract long getIntervalMillis();

    public abstract String getTitle();

    public abstract String getContentText();

    public abstract int getIconRes();

    public abstract Intent getIntent();

    public abstract PushType getPushType();

    public abstract int getPriority();

    public abstract String getTrackingName();

    public abstract int getPushId();

    public abstract boolean isEnabled();

    public abstract int getTimesLimit();

    public abstract boolean isMutualEnabled();

    public abstract List<Integer> getMutualNumbers();

    public int getScanInterval() {
        return 0;
    }

    public boolean shouldScanJunk() {
        return true;
    }
}
