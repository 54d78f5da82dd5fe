package booster.master.clean.free.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notify.StatsReporter;

/**
 * Logs each broadcast as "FBMGReceiverEvent", with value 0 and the action's text after its last
 * dot as label; for example "x.y.PING" gives "PING".
 */
public class FBMGReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getAction();
        String s = key.substring(key.lastIndexOf(".") + 1);
        StatsReporter.logEventWithValue("FBMGReceiverEvent",
                s, 0L, null);
    }
}
