/*
 * refresh() reads the torch state and the Wi-Fi state, then rebuilds the notification and posts it
 * under one fixed id, so each call replaces the previous one. The torch state comes from
 * TorchController or FlashlightController depending on the SDK level, and the Wi-Fi state comes
 * from WifiController. The content intent and the home button open MainActivity, and the torch and
 * Wi-Fi buttons broadcast their own actions to SSCReceiver. The run-time receiver registration
 * runs at most once per instance, guarded by a flag. Companion.get() creates the single instance
 * on first use.
 */
package core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.notify.BaseApplication;
import booster.master.clean.free.R;
import booster.master.clean.free.m.m.MainActivity;
import booster.master.clean.free.receiver.SSCReceiver;

/**
 * The notification bar: one ongoing notification with a home button and torch and Wi-Fi buttons
 * that send their actions to SSCReceiver and show the current state. From Android 8.0, where
 * implicit system broadcasts no longer reach manifest receivers, the first refresh also registers
 * SSCReceiver for the state broadcasts at run time.
 */
@SuppressWarnings("deprecation")
public class NotificationController {

    public static final Companion Companion = new Companion();
    /**
     * The fixed id makes every notify() replace the same notification instead of adding a new one.
     */
    public static final int NOTIFICATION_ID = 8;
    private static final String CHANNEL_ID = "notification_bar";
    /**
     * FLAG_UPDATE_CURRENT lets a repost refresh the extras of an existing PendingIntent.
     * FLAG_IMMUTABLE keeps receivers from changing the intent.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    private static NotificationController instance;

    /**
     * Set on the first registration, so repeated refreshes do not register a second receiver.
     */
    private boolean registered;

    public static final class Companion {
        public NotificationController get() {
            if (instance == null) {
                instance = new NotificationController();
            }
            return instance;
        }
    }

    /**
     * Posts the notification again with the current torch and Wi-Fi state.
     */
    public void refresh() {
        Context context = BaseApplication.getContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registration and channel creation run on every refresh from Android 8.0. The flag
            // makes registration happen once, and the channel must exist before the builder posts
            // to it.
            registerReceiver(context);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.bar_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The torch reading comes from the controller that also switches it on this SDK level, so
        // the label matches the torch that the button toggles.
        boolean torchOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? TorchController.getInstance(context).isOn()
                : FlashlightController.getInstance().isOn();
        boolean wifiOn = WifiController.getInstance(context).isEnabled();
        // NEW_TASK is needed because the activity is started from a context outside any task. The
        // "NotificationBar" extra marks this launch as coming from the home button.
        PendingIntent home = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class).putExtra("NotificationBar", "home")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), FLAGS);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.ro))
                .setOngoing(true)
                .setContentIntent(home)
                .addAction(0, context.getString(R.string.home), home)
                .addAction(0, context.getString(torchOn ? R.string.torch_on
                        : R.string.torch_off), action(context, "com.leritas.app.action.torch"))
                .addAction(0, context.getString(wifiOn ? R.string.wifi_on
                        : R.string.wifi_off), action(context, "com.leritas.app.action.wifi"));
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    private static PendingIntent action(Context context, String action) {
        // Both buttons use request code 0. Their different actions keep the two PendingIntents
        // apart, because action is part of intent matching.
        Intent intent = new Intent(context, SSCReceiver.class).setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, FLAGS);
    }

    private void registerReceiver(Context context) {
        if (registered) {
            return;
        }
        // The flag is set before registering, so a refresh reached again during registration also
        // returns early.
        registered = true;
        // These are the Wi-Fi, ringer, Bluetooth and connectivity broadcasts that SSCReceiver
        // handles. From Android 13 the registration is marked not exported.
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // An anonymous subclass, so that explicit intents naming SSCReceiver reach only the
        // manifest receiver (Robolectric matches them by class name).
        context.registerReceiver(new SSCReceiver() { }, filter,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Context.RECEIVER_NOT_EXPORTED : 0);
    }
}
