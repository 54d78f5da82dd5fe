package app.notify;

/**
 * Whether the home screen's two jobs were done recently: a junk clean and a phone boost.
 */
public class HomeState {

    /**
     * 30 minutes. Apps fill freed memory and write new cache files again within the hour of
     * normal use, so a longer window would show "best" over work that is back; a shorter one
     * would offer the same job again right after the user did it.
     */
    static final long RECENT_MS = 30 * 60 * 1000L;

    /** True when junk was cleaned within the recent window. */
    public static boolean checkJunk() {
        return isRecent("LAST_JUNK_CLEAN_TIME");
    }

    /** True when the phone was boosted within the recent window. */
    public static boolean checkBoost() {
        return isRecent("phone_boost_time");
    }

    /**
     * A time never stored (0) is not recent.
     */
    private static boolean isRecent(String key) {
        return System.currentTimeMillis() - PrefsHelper.getLong(key, 0) < RECENT_MS;
    }
}
