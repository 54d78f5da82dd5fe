package app.notify;

import android.app.Activity;

public class PromptDialogManager {

    private static PromptDialogManager instance;

    public static PromptDialogManager getInstance() {
        if (instance == null) {
            instance = new PromptDialogManager();
        }
        return instance;
    }

    public void show(Activity activity, String tag, String countryCode) {
    }

    public void release() {
    }
}
