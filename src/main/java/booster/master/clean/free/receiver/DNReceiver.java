/*
 * Checks the "Notification" boolean extra, false when it is absent, and only when it is true reads
 * the "deleteAction" string extra.
 */
package booster.master.clean.free.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DNReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("Notification", false)) {
            intent.getStringExtra("deleteAction");
        }
    }
}
