package app.notify;

import android.content.Intent;

import booster.master.clean.free.R;
import booster.master.clean.free.module.boost.battery.BSActivity;

/**
 * Holds the shared parts of the battery saver pushes. The launch intent marks its source as
 * "Push", and subclasses supply the trigger, the title and the config.
 */
public abstract class BatterySaverPush extends PushNotification {
    @Override
    public int getIconRes() {
        return R.drawable.mv;
    }

    @Override
    public Intent getIntent() {
        return new Intent(BaseApplication.getContext(), BSActivity.class).putExtra("source", "Push");
    }

    @Override
    public String getContentText() {
        return BaseApplication.getContext().getString(R.string.kw);
    }

    @Override
    public PushType getPushType() {
        return PushType.BATTERY_SAVER;
    }
}
