package app.notify;

import android.content.Intent;

import booster.master.clean.free.R;
import booster.master.clean.free.m.s.JCActivity;

/**
 * Holds the shared parts of junk clean pushes 1 to 4: the icon, the launch intent with source
 * "Push", the content text and the scan interval.
 */
public abstract class JunkCleanPushBase extends PushNotification {

    long lastScanTime = 0;

    @Override
    public int getIconRes() {
        return R.drawable.mx;
    }

    @Override
    public Intent getIntent() {
        return new Intent(BaseApplication.getContext(), JCActivity.class).putExtra("source", "Push");
    }

    @Override
    public String getContentText() {
        return BaseApplication.getContext().getString(R.string.ku);
    }

    @Override
    public PushType getPushType() {
        return PushType.JUNK_CLEAN;
    }

    @Override
    public int getScanInterval() {
        // The scan interval is read from config on every call.
        return AppConfig.get().getInterval().getNotification().getScanTimeInterval();
    }
}
