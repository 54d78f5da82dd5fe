package app.notify;

import android.content.Intent;

import booster.master.clean.free.R;
import booster.master.clean.free.m.p.PBActivity2;

/**
 * Holds the shared parts of phone boost pushes 5 to 7: the icon, the content text, and an intent
 * that opens the boost screen with source "Push".
 */
public abstract class PhoneBoostPushBase extends PushNotification {

    @Override
    public int getIconRes() {
        return R.drawable.my;
    }

    @Override
    public Intent getIntent() {
        return new Intent(BaseApplication.getContext(), PBActivity2.class).putExtra("source", "Push");
    }

    @Override
    public String getContentText() {
        return BaseApplication.getContext().getString(R.string.nw);
    }

    @Override
    public PushType getPushType() {
        return PushType.PHONE_BOOST;
    }
}
