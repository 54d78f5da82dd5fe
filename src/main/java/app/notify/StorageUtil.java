package app.notify;

import android.os.Environment;

public class StorageUtil {

    /**
     * The size of the external storage, formatted.
     */
    public static String getTotalSize() {
        return SizeFormatter.format(MemoryInfo.getTotalStorage(
                Environment.getExternalStorageDirectory().getAbsolutePath()));
    }
}
