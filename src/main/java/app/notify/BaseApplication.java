package app.notify;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.leritas.app.modules.powerOptimize.data.BatteryInfo;

/**
 * The application: keeps the application context for the static helpers and reads the battery.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LanguageManager.applyLocale(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Reads the sticky battery broadcast. Returns null when the system gives no battery state.
     */
    public static BatteryInfo getBatteryInfo() {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return null;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return null;
        }
        return new BatteryInfo(level * 100 / scale);
    }
}
