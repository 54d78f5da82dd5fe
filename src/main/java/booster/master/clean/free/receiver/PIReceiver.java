/*
 * Forwards package broadcasts to MyService, passing the same action on the service intent. For an
 * install it adds the package name. For a removal that is not part of an update, it first posts a
 * PackageEvent and removes the package from the saved white list. Intents without an action or
 * data string are ignored. Other actions still start the service, but without a package name.
 */
package booster.master.clean.free.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import booster.master.clean.free.j.MyService;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import app.notify.Logger;
import core.PackageEvent;
import app.notify.PrefsHelper;

public class PIReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null && intent.getDataString() != null) {
            Intent serviceIntent = new Intent(context, MyService.class);
            serviceIntent.setAction(intent.getAction());

            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // app install
                String[] names = intent.getDataString().split(":");
                if (names.length <= 1) {
                    return;
                }
                String packageName = names[1];
                serviceIntent.putExtra("packageName", packageName);
            } else if (intent.getAction().equals(
                    Intent.ACTION_PACKAGE_REMOVED)) {
                // app uninstall

                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    // On an update, ACTION_PACKAGE_REMOVED arrives with EXTRA_REPLACING set to
                    // true; skipping it keeps the app's white-list entry across the update.
                    return;
                }

                String[] names = intent.getDataString().split(":");
                if (names.length <= 1) {
                    return;
                }
                String packageName = names[1];
                // Posted on the default EventBus before the saved preferences are changed.
                EventBus.getDefault().post(new PackageEvent(packageName, 2));
                removeAppFromWhiteList(packageName, context);
                serviceIntent.putExtra("packageName", packageName);
            }

            Logger.d("dev_user", "package install receive", intent.getAction());
            // Reached for installs, for real removals, and for any other action; only the first
            // two carry "packageName".
            MyService.start(serviceIntent);
        }
    }

    /**
     * Drops every saved component of the removed package. It also drops the entry keyed by the
     * package name in PrefsHelper.
     */
    private void removeAppFromWhiteList(String appPackageName, Context context) {
        // copy, the set returned by getStringSet must not be modified
        Set<String> selectedSet = new HashSet<String>(context.getSharedPreferences("white_list",
                Context.MODE_PRIVATE).getStringSet(
                "selected_app_componentName_set", new HashSet<String>()));
        // drop the entries of the removed package
        Iterator<String> iterator = selectedSet.iterator();
        while (iterator.hasNext()) {
            ComponentName cn = ComponentName.unflattenFromString(iterator
                    .next());
            // Matching on the package name drops every saved activity of that app, not just one of
            // them.
            if (cn.getPackageName().equals(appPackageName)) {
                iterator.remove();
            }
        }
        // Writes back the filtered copy, replacing the stored set.
        context.getSharedPreferences("white_list", Context.MODE_PRIVATE).edit()
                .putStringSet("selected_app_componentName_set", selectedSet)
                .apply();

        PrefsHelper.getPreferences(context).edit().remove(
                appPackageName).apply();
    }

}
