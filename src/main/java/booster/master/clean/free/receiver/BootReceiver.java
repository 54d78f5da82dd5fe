/*
 * Reports every broadcast it receives to StatsReporter under "GPFBReceiverEvent". ANY_DATA_STATE
 * and SERVICE_STATE go through logCategoryEvent with value 1; all other actions go through
 * logEventWithLabel.
 */
package booster.master.clean.free.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notify.StatsReporter;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String key = intent.getAction();
        // The label is the text after the action's last dot, for example "x.y.SERVICE_STATE" gives
        // "SERVICE_STATE"; with no dot, lastIndexOf returns -1, so the whole action is used.
        String s = key.substring(key.lastIndexOf(".") + 1);
        if ("ANY_DATA_STATE".equals(s) || "SERVICE_STATE".equals(s)) {
            StatsReporter.logCategoryEvent("null",
                    "GPFBReceiverEvent", s, 1);
        } else {
            StatsReporter.logEventWithLabel("GPFBReceiverEvent", s, null);
        }
    }
}
