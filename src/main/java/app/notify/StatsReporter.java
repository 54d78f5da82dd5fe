/*
 * Every public method puts a kind word before its arguments and passes them to report. report
 * joins the non-null ones with single spaces into one Logger line. Primitive values are boxed and
 * so always printed. Null labels or extras are dropped, so a field's position in the line can
 * shift.
 */
package app.notify;

/**
 * Analytics. No analytics service is rebuilt here: each event is written to the log through
 * Logger, with its name and values.
 */
public class StatsReporter {

    /**
     * Example: report("event", "Open", null, 5L) writes "event Open 5".
     */
    private static void report(String kind, Object... values) {
        StringBuilder sb = new StringBuilder(kind);
        for (Object value : values) {
            // A null is left out rather than printed as "null", so the line does not show which
            // argument was missing.
            if (value != null) {
                sb.append(' ').append(value);
            }
        }
        Logger.log(sb.toString());
    }

    public static void logCategoryEvent(String category, String event, String label, long value) {
        // The long value is boxed and never null, so it is printed even when zero.
        report("category", category, event, label, value);
    }

    public static void logEventWithLabel(String event, String label, String extra) {
        report("event", event, label, extra);
    }

    public static void logEventWithValue(String event, String label, long value, String extra) {
        report("event", event, label, value, extra);
    }

    public static void logKeyEvent(String event) {
        report("key", event);
    }

    public static void logEvent(String event) {
        report("event", event);
    }

    /**
     * The value is a boxed Long, so callers can pass null to leave it out of the line.
     */
    public static void logEvent(String event, String label, Long value) {
        report("event", event, label, value);
    }

    public static void logProperty(String name, String value) {
        report("property", name, value);
    }

    public static void logPage(String page) {
        report("page", page);
    }

    public static void logHome(String event, String value) {
        report("home", event, value);
    }

    public static void logCardShow(String card) {
        report("card", card);
    }

    public static void logNoticePermission(String event, String value) {
        report("noticePermission", event, value);
    }

    public static void logServerSwitch(String event, String value) {
        report("serverSwitch", event, value);
    }

    public static void logSideMenu(String event, String value) {
        report("sideMenu", event, value);
    }

    public static void logFloatWindow(String event, String value) {
        report("floatWindow", event, value);
    }

    /**
     * Three free-form fields follow the event, and any null one is omitted.
     */
    public static void logActive(String event, String a, String b, String c) {
        report("active", event, a, b, c);
    }

    public static void logTool(String event) {
        report("tool", event);
    }

    public static void logNoticeDialog(String event) {
        report("noticeDialog", event);
    }

    /**
     * The seconds arrive as text and are printed as given.
     */
    public static void logStayTime(String event, String seconds) {
        report("stayTime", event, seconds);
    }

    public static void logNotificationBar(String event) {
        report("notificationBar", event);
    }
}
