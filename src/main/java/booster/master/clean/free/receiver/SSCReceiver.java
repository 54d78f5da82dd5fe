/*
 * Handles toggle requests and system state broadcasts for the notification controls. The torch
 * action uses TorchController from Android M on and FlashlightController below it. The wifi action
 * toggles WifiController. Wi-Fi, ringer, Bluetooth and connectivity changes each post a
 * StateEvent.Change with their own code. After any action, even one that matches no case, the
 * notification is refreshed: through NotificationController from Android O on, or through a
 * MyService action below O.
 */
package booster.master.clean.free.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import booster.master.clean.free.j.MyService;

import org.greenrobot.eventbus.EventBus;
import core.FlashlightController;
import core.NotificationController;
import core.StateEvent;
import core.TorchController;
import core.WifiController;

public class SSCReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A switch on a String throws NullPointerException when the value is null, so the action
        // must be set.
        switch (intent.getAction()) {
            case "com.leritas.app.action.torch":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TorchController.getInstance(context).toggle();
                } else {
                    FlashlightController.getInstance().toggle();
                }
                EventBus.getDefault().post(new StateEvent.Change(3));
                break;
            case "com.leritas.app.action.wifi":
                // Only toggles Wi-Fi; no StateEvent is posted for this case here.
                WifiController.getInstance(context).toggle();
                break;
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
                // WifiController is updated before the event is posted, so subscribers see the new
                // state.
                WifiController.getInstance(context).onStateChanged();
                EventBus.getDefault().post(new StateEvent.Change(1));
                break;
            case AudioManager.RINGER_MODE_CHANGED_ACTION:
                EventBus.getDefault().post(new StateEvent.Change(4));
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                EventBus.getDefault().post(new StateEvent.Change(5));
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                EventBus.getDefault().post(new StateEvent.Change(2));
                break;
        }

        // This runs for every action, including ones no case matched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationController.Companion.get().refresh();
        } else {
            MyService.startAction("ACTION_UPDATE_NOTIFICATION_BAR");
        }
    }
}
