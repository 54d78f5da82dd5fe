package app.notify;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import booster.master.clean.free.R;

/**
 * Shows the prompt that an Events.ActionEvent 8 asked for, when the home screen resumes. The
 * event's tag is the prompt's text; the country is reported with it. One prompt at a time.
 */
public class PromptDialogManager {

    private static PromptDialogManager instance;

    private Dialog dialog;

    public static synchronized PromptDialogManager getInstance() {
        if (instance == null) {
            instance = new PromptDialogManager();
        }
        return instance;
    }

    public void show(Activity activity, String tag, String countryCode) {
        release();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.ro)
                .setMessage(tag)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.show();
        StatsReporter.logEvent("PromptDialogShow", countryCode, null);
    }

    /**
     * Closes the prompt, so it does not outlive its activity.
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
