package app.notify;

/**
 * Formats a speed in bytes per second, e.g. 2048 gives "2.0 KB/s".
 */
public class SpeedFormatter {

    public static String format(long bytesPerSecond) {
        return SizeFormatter.format(bytesPerSecond) + "/s";
    }
}
