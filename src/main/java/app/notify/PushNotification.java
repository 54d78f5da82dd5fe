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

    /**
     * Minutes between two junk scans of one push (the config's scanTimeInterval).
     */
    public int getScanInterval() {
        return AppConfig.get().getInterval().getNotification().getScanTimeInterval();
    }

    /**
     * True when getScanInterval() minutes have passed since this push last scanned; the time is
     * then stored for this push (in PrefsHelper by push id, so it survives a service restart).
     */
    public boolean shouldScanJunk() {
        String key = "push_scan_time_" + getPushId();
        long now = System.currentTimeMillis();
        if (now - PrefsHelper.getLong(key, 0) < getScanInterval() * 60 * 1000L) {
            return false;
        }
        PrefsHelper.putLong(key, now);
        return true;
    }
}
