package app.notify;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Finds junk files on the external storage: files ending .tmp, .log or .thumb, and every file in a
 * folder named cache or .thumbnails. The static engine also serves MyService and the clean
 * screen; an instance scans off the main thread and reports to its listener on the main thread.
 */
public class JunkScanner {

    public interface OnScanListener {
        /**
         * @param junkSize   the junk size in MB with one decimal, e.g. "12.5"
         * @param romPercent the used share of the storage in percent, e.g. "42"
         */
        void onScanFinished(String junkSize, String romPercent);
    }

    private static final String JUNK_FILE = ".*\\.(tmp|log|thumb)";
    private static final String JUNK_FOLDER = "cache|\\.thumbnails";
    /** Guards against folder loops through links. */
    private static final int MAX_DEPTH = 16;
    /** Raised by stop(); a walk that sees it change ends. */
    private static final AtomicInteger generation = new AtomicInteger();

    private OnScanListener listener;

    /**
     * The scan engine: the junk files found on the device's storage. Runs on the calling thread;
     * a stop() meanwhile ends it early with what was found so far.
     */
    public static List<File> findJunk() {
        List<File> found = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), false, generation.get(), found, 0);
        return found;
    }

    /** Stops the scans running now. */
    public static void stop() {
        generation.incrementAndGet();
    }

    public static long sizeOf(List<File> files) {
        long bytes = 0;
        for (File file : files) {
            bytes += file.length();
        }
        return bytes;
    }

    private static void walk(File dir, boolean inJunkFolder, int gen, List<File> found, int depth) {
        File[] children = dir.listFiles();
        if (children == null || depth > MAX_DEPTH) {
            return;
        }
        for (File child : children) {
            if (gen != generation.get()) {
                return;
            }
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                walk(child, inJunkFolder || name.matches(JUNK_FOLDER), gen, found, depth + 1);
            } else if (inJunkFolder || name.matches(JUNK_FILE)) {
                found.add(child);
            }
        }
    }

    public void setListener(OnScanListener listener) {
        this.listener = listener;
    }

    /** Scans in the background and reports on the main thread, unless stop() was called meanwhile. */
    public void start() {
        final int gen = generation.get();
        new BaseAsyncTask<Void, Void, String[]>() {
            @Override
            protected String[] doInBackground(Void... params) {
                long junk = sizeOf(findJunk());
                return new String[]{
                        String.format(Locale.US, "%.1f", junk / (1024.0 * 1024.0)),
                        String.valueOf(MemoryInfo.getUsedStoragePercent())};
            }

            @Override
            protected void onPostExecute(String[] result) {
                if (listener != null && gen == generation.get()) {
                    listener.onScanFinished(result[0], result[1]);
                }
            }
        }.execute();
    }
}
