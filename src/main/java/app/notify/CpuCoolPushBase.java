package app.notify;

import android.content.Intent;

import booster.master.clean.free.R;
import booster.master.clean.free.module.cooler.CCActivity;

/**
 * Holds the shared parts of CPU cooler pushes 8 and 9. The launch intent marks its source as
 * "Push".
 */
public abstract class CpuCoolPushBase extends PushNotification {
    @Override
    public int getIconRes() {
        return R.drawable.mw;
    }

    @Override
    public Intent getIntent() {
        return new Intent(BaseApplication.getContext(), CCActivity.class).putExtra("source", "Push");
    }

    @Override
    public String getContentText() {
        return BaseApplication.getContext().getString(R.string.e8);
    }

    @Override
    public PushType getPushType() {
        return PushType.CPU_COOL;
    }
}
