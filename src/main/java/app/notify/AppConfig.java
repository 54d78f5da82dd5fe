/*
 * Holds the app's settings, read once from the JSON file default_config.json in the assets and
 * shared through one lazily made instance. get() loads it on first use through load(), which maps
 * the JSON onto this class with Gson, each field named like its key, and falls back to a fresh
 * AppConfig when the file can't be read. The nested Consts, Interval, Notification and
 * FunctionControl objects hold the groups of values and are reached through the getters. get()
 * reads BaseApplication's context, so the application's onCreate must have run first.
 */
package app.notify;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * The app's configuration, read with Gson from the default config file in the assets. No server
 * is named in the code, so none is asked.
 */
public class AppConfig {

    /**
     * Path relative to the assets root; load() opens it through the AssetManager, so the file must
     * be packaged inside the app's assets.
     */
    static final String FILE = "default_config.json";

    /**
     * Set by the first get() and kept for the process; all access goes through the synchronized
     * get(), so two threads calling at once still load only once.
     */
    private static AppConfig instance;

    /**
     * Starting values for the three groups; Gson creates AppConfig through its no-arg constructor,
     * so these initializers run and a group missing from the JSON stays an empty object rather
     * than null.
     */
    private Consts consts = new Consts();
    private Interval interval = new Interval();
    /**
     * The field name has to stay function_control because default Gson matches JSON keys to field
     * names exactly.
     */
    private FunctionControl function_control = new FunctionControl();

    /**
     * Returns the cached config, loading it first when none is cached; the read happens on the
     * calling thread, so the first call does file I/O.
     */
    public static synchronized AppConfig get() {
        if (instance == null) {
            instance = load(BaseApplication.getContext());
        }
        return instance;
    }

    /**
     * Reads the whole asset as UTF-8 and lets Gson fill an AppConfig; the try-with-resources
     * closes the reader on both paths. Only IOException is caught here, so a file Gson can't parse
     * throws its parse exception out of get().
     */
    static AppConfig load(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(FILE), "UTF-8")) {
            return new Gson().fromJson(reader, AppConfig.class);
        } catch (IOException e) {
            Logger.log("config not read: " + e);
            // The fallback has every flag false, every number 0, an empty
            // overlayDialogShowByBoostTimes and null arrays and lists in Notification.
            return new AppConfig();
        }
    }

    /**
     * Returns the shared object itself, not a copy, so a change made through it is seen by every
     * later caller of get().
     */
    public Consts getConsts() {
        return consts;
    }

    public Interval getInterval() {
        return interval;
    }

    public FunctionControl getFunctionControl() {
        return function_control;
    }

    /**
     * Posted when the configuration changes; type 1 is a change of the home-screen switches.
     */
    public static class UpdateEvent {
        /**
         * Starts at 0; nothing in this class sets it, so the value comes from whoever creates the
         * event.
         */
        public int type;
    }

    public static class FunctionControl {
        /**
         * False unless the JSON's function_control object sets it; read straight off the field,
         * with no getter.
         */
        public boolean firstCleanSwitch;
    }

    /**
     * Feature switches and one array of counts, read from the consts object of the JSON; every
     * flag is false when its key is absent.
     */
    public static class Consts {
        private boolean showAppManager;
        private boolean showFloatingBall;
        private boolean openMainPageNotiRedPoint;
        private boolean showFloatingBallFunction;
        private boolean showOverlayDialog;
        /**
         * Initialized empty so the getter has an array to return when the key is absent; an
         * explicit null in the JSON still replaces it.
         */
        private int[] overlayDialogShowByBoostTimes = new int[0];
        private boolean overlayDialogBackCancel;
        private boolean showNotificationClean;

        public boolean isShowAppManager() {
            return showAppManager;
        }

        public boolean isShowFloatingBall() {
            return showFloatingBall;
        }

        public boolean isOpenMainPageNotiRedPoint() {
            return openMainPageNotiRedPoint;
        }

        public boolean isShowFloatingBallFunction() {
            return showFloatingBallFunction;
        }

        public boolean isShowOverlayDialog() {
            return showOverlayDialog;
        }

        /**
         * Returns the stored array itself, so writing into it changes the shared config.
         */
        public int[] getOverlayDialogShowByBoostTimes() {
            return overlayDialogShowByBoostTimes;
        }

        public boolean isOverlayDialogBackCancel() {
            return overlayDialogBackCancel;
        }

        public boolean isShowNotificationClean() {
            return showNotificationClean;
        }
    }

    /**
     * The interval group of the JSON; it only wraps the notification group.
     */
    public static class Interval {
        /**
         * Starts as an empty Notification so getInterval().getNotification() gives an object even
         * when the JSON lacks it.
         */
        private Notification notification = new Notification();

        public Notification getNotification() {
            return notification;
        }
    }

    /**
     * The pushes' settings. For push N: open, day_times {interval in days, times a day},
     * mutual_open, mutual_num (the pushes it blocks with), priority.
     */
    public static class Notification {
        /**
         * Settings exist only for pushes 1 to 9, 18 and 19; Gson skips keys for any other number.
         * Booleans start false and ints 0 when their key is absent.
         */
        private boolean push1_open;
        /**
         * Arrays and lists here have no initializer, so an absent key leaves them null, and Gson
         * does not check their length; callers must test before indexing.
         */
        private int[] push1_day_times;
        private int push1_mutual_open;
        private List<Integer> push1_mutual_num;
        private int push1_priority;
        private boolean push2_open;
        private int[] push2_day_times;
        private int push2_mutual_open;
        private List<Integer> push2_mutual_num;
        private int push2_priority;
        private boolean push3_open;
        private int[] push3_day_times;
        private int push3_mutual_open;
        private List<Integer> push3_mutual_num;
        private int push3_priority;
        private boolean push4_open;
        private int[] push4_day_times;
        private int push4_mutual_open;
        private List<Integer> push4_mutual_num;
        private int push4_priority;
        private boolean push5_open;
        private int[] push5_day_times;
        private int push5_mutual_open;
        private List<Integer> push5_mutual_num;
        private int push5_priority;
        private boolean push6_open;
        private int[] push6_day_times;
        private int push6_mutual_open;
        private List<Integer> push6_mutual_num;
        private int push6_priority;
        private boolean push7_open;
        private int[] push7_day_times;
        private int push7_mutual_open;
        private List<Integer> push7_mutual_num;
        private int push7_priority;
        private boolean push8_open;
        private int[] push8_day_times;
        private int push8_mutual_open;
        private List<Integer> push8_mutual_num;
        private int push8_priority;
        private boolean push9_open;
        private int[] push9_day_times;
        private int push9_mutual_open;
        private List<Integer> push9_mutual_num;
        private int push9_priority;
        private boolean push18_open;
        private int[] push18_day_times;
        private int push18_mutual_open;
        private List<Integer> push18_mutual_num;
        private int push18_priority;
        private boolean push19_open;
        private int[] push19_day_times;
        private int push19_mutual_open;
        private List<Integer> push19_mutual_num;
        private int push19_priority;
        /**
         * push1_junktime is a second array for push 1, null when absent like the day_times arrays.
         */
        private int[] push1_junktime;
        /**
         * Thresholds and limits per push; the code gives no unit, and each is 0 when the JSON
         * omits it.
         */
        private int push1_junksize;
        private int push2_junksize;
        private int push3_junksize;
        private int push2_percent;
        private int push3_percent;
        private int push4_percent;
        private int push5_backgroundapps;
        private int push5_ram_percent;
        private int push6_ram_percent;
        private int push6_consume_ram;
        private int push7_ram_percent_remain;
        private int push8_cpu_temperate;
        private int push9_cpu_temperate;
        private int push18_battery_percent;
        private int push19_day_no_use;
        /**
         * scanTimeInterval is not tied to a push number but sits in the same notification group.
         */
        private int scanTimeInterval;

        /**
         * Each getter below returns its field as stored, with no default and no range check.
         */
        public boolean isPush1_open() {
            return push1_open;
        }

        /**
         * May return null, or an array shorter than the two entries the class doc describes.
         */
        public int[] getPush1_day_times() {
            return push1_day_times;
        }

        public int getPush1_mutual_open() {
            return push1_mutual_open;
        }

        /**
         * Returns the list Gson built, or null when the key is absent.
         */
        public List<Integer> getPush1_mutual_num() {
            return push1_mutual_num;
        }

        public int getPush1_priority() {
            return push1_priority;
        }

        public boolean isPush2_open() {
            return push2_open;
        }

        public int[] getPush2_day_times() {
            return push2_day_times;
        }

        public int getPush2_mutual_open() {
            return push2_mutual_open;
        }

        public List<Integer> getPush2_mutual_num() {
            return push2_mutual_num;
        }

        public int getPush2_priority() {
            return push2_priority;
        }

        public boolean isPush3_open() {
            return push3_open;
        }

        public int[] getPush3_day_times() {
            return push3_day_times;
        }

        public int getPush3_mutual_open() {
            return push3_mutual_open;
        }

        public List<Integer> getPush3_mutual_num() {
            return push3_mutual_num;
        }

        public int getPush3_priority() {
            return push3_priority;
        }

        public boolean isPush4_open() {
            return push4_open;
        }

        public int[] getPush4_day_times() {
            return push4_day_times;
        }

        public int getPush4_mutual_open() {
            return push4_mutual_open;
        }

        public List<Integer> getPush4_mutual_num() {
            return push4_mutual_num;
        }

        public int getPush4_priority() {
            return push4_priority;
        }

        public boolean isPush5_open() {
            return push5_open;
        }

        public int[] getPush5_day_times() {
            return push5_day_times;
        }

        public int getPush5_mutual_open() {
            return push5_mutual_open;
        }

        public List<Integer> getPush5_mutual_num() {
            return push5_mutual_num;
        }

        public int getPush5_priority() {
            return push5_priority;
        }

        public boolean isPush6_open() {
            return push6_open;
        }

        public int[] getPush6_day_times() {
            return push6_day_times;
        }

        public int getPush6_mutual_open() {
            return push6_mutual_open;
        }

        public List<Integer> getPush6_mutual_num() {
            return push6_mutual_num;
        }

        public int getPush6_priority() {
            return push6_priority;
        }

        public boolean isPush7_open() {
            return push7_open;
        }

        public int[] getPush7_day_times() {
            return push7_day_times;
        }

        public int getPush7_mutual_open() {
            return push7_mutual_open;
        }

        public List<Integer> getPush7_mutual_num() {
            return push7_mutual_num;
        }

        public int getPush7_priority() {
            return push7_priority;
        }

        public boolean isPush8_open() {
            return push8_open;
        }

        public int[] getPush8_day_times() {
            return push8_day_times;
        }

        public int getPush8_mutual_open() {
            return push8_mutual_open;
        }

        public List<Integer> getPush8_mutual_num() {
            return push8_mutual_num;
        }

        public int getPush8_priority() {
            return push8_priority;
        }

        public boolean isPush9_open() {
            return push9_open;
        }

        public int[] getPush9_day_times() {
            return push9_day_times;
        }

        public int getPush9_mutual_open() {
            return push9_mutual_open;
        }

        public List<Integer> getPush9_mutual_num() {
            return push9_mutual_num;
        }

        public int getPush9_priority() {
            return push9_priority;
        }

        /**
         * Pushes 18 and 19 follow the same five-value pattern as pushes 1 to 9.
         */
        public boolean isPush18_open() {
            return push18_open;
        }

        public int[] getPush18_day_times() {
            return push18_day_times;
        }

        public int getPush18_mutual_open() {
            return push18_mutual_open;
        }

        public List<Integer> getPush18_mutual_num() {
            return push18_mutual_num;
        }

        public int getPush18_priority() {
            return push18_priority;
        }

        public boolean isPush19_open() {
            return push19_open;
        }

        public int[] getPush19_day_times() {
            return push19_day_times;
        }

        public int getPush19_mutual_open() {
            return push19_mutual_open;
        }

        public List<Integer> getPush19_mutual_num() {
            return push19_mutual_num;
        }

        public int getPush19_priority() {
            return push19_priority;
        }

        /**
         * Null when the JSON has no push1_junktime.
         */
        public int[] getPush1_junktime() {
            return push1_junktime;
        }

        public int getPush1_junksize() {
            return push1_junksize;
        }

        public int getPush2_junksize() {
            return push2_junksize;
        }

        public int getPush3_junksize() {
            return push3_junksize;
        }

        public int getPush2_percent() {
            return push2_percent;
        }

        public int getPush3_percent() {
            return push3_percent;
        }

        public int getPush4_percent() {
            return push4_percent;
        }

        public int getPush5_backgroundapps() {
            return push5_backgroundapps;
        }

        public int getPush5_ram_percent() {
            return push5_ram_percent;
        }

        public int getPush6_ram_percent() {
            return push6_ram_percent;
        }

        public int getPush6_consume_ram() {
            return push6_consume_ram;
        }

        public int getPush7_ram_percent_remain() {
            return push7_ram_percent_remain;
        }

        /**
         * The JSON key must be exactly push8_cpu_temperate for Gson to fill this field.
         */
        public int getPush8_cpu_temperate() {
            return push8_cpu_temperate;
        }

        public int getPush9_cpu_temperate() {
            return push9_cpu_temperate;
        }

        public int getPush18_battery_percent() {
            return push18_battery_percent;
        }

        public int getPush19_day_no_use() {
            return push19_day_no_use;
        }

        /**
         * Returns 0 when scanTimeInterval is absent from the JSON.
         */
        public int getScanTimeInterval() {
            return scanTimeInterval;
        }
    }
}
