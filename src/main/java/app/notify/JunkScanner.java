package app.notify;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkScanner {

    public interface OnScanListener {
        void onScanFinished(String junkSize, String romPercent);
    }

    private OnScanListener listener;

    /**
     * The scan engine: the junk files found on the device's storage.
     */
    public static List<File> findJunk() {
        return new ArrayList<>();
    }

    /**
     * Stops a scan that is running.
     */
    public static void stop() {
    }

    public void setListener(OnScanListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onScanFinished("0", "0");
        }
    }
}
