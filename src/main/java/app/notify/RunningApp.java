/*
 * Holds the package name of one app that RunningAppScanner finds.
 */
package app.notify;

public class RunningApp {
    public final String packageName;

    public RunningApp(String packageName) {
        this.packageName = packageName;
    }
}
