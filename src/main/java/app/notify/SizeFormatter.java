/*
 * Divides by 1024 per unit step and stops at TB. Values below 1024 print as whole bytes, including
 * negative ones, such as "-5 B".
 */
package app.notify;

import java.util.Locale;

/**
 * Formats a byte count with its unit, e.g. 1536 gives "1.5 KB".
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String format(long bytes) {
        double value = bytes;
        int unit = 0;
        // The cap at TB means 2048 TB prints as "2048.0 TB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return bytes + " B";
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
