package app.notify;

import android.app.Activity;
import android.content.Context;

public class NoticePermissionHelper {

    public static final Companion Companion = new Companion();

    private static NoticePermissionHelper instance;

    public static final class Companion {
        public NoticePermissionHelper getInstance() {
            if (instance == null) {
                instance = new NoticePermissionHelper();
            }
            return instance;
        }
    }

    public interface OnReadyListener {
        void onReady();
    }

    public void startClean(Activity activity, int from, OnReadyListener listener) {
        listener.onReady();
    }

    public void startBoost(Activity activity, OnReadyListener listener) {
        listener.onReady();
    }

    public boolean isPermissionGranted(Context context) {
        return false;
    }

    public void release() {
    }
}
