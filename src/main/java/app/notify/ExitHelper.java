package app.notify;

import android.app.Activity;
import android.content.Intent;

public class ExitHelper {

    public interface Listener {
        void showPermissionDialog(Intent intent);
    }

    private Activity activity;
    private boolean cameFromBack;
    private Listener listener;

    public ExitHelper(Activity activity, boolean cameFromBack, Listener listener) {
        this.activity = activity;
        this.cameFromBack = cameFromBack;
        this.listener = listener;
    }

    public boolean canShow() {
        return false;
    }

    public void show() {
    }

    public void onSettingsOpened() {
    }

    public void destroy() {
        activity = null;
        listener = null;
    }
}
