package app.notify;

import booster.master.clean.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the feature lists for the clean, boost and tool sections. Visibility and badges are set
 * only in the constructor, so a new instance is needed to pick up changed preferences.
 */
public class FeatureMenu {

    // Clean
    private FeatureItem junkCleanItem = new FeatureItem(R.drawable.lz, R.string.hr, false, false, false, FeatureItem.FeatureType.JUNK_CLEANER);
    private FeatureItem appManagerItem = new FeatureItem(R.drawable.np, R.string.c1, false, false, false, FeatureItem.FeatureType.APP_MANAGER);
    private FeatureItem bigFileItem = new FeatureItem(R.drawable.nt, R.string.ho, true, false, false, FeatureItem.FeatureType.BIG_FILE);
    private FeatureItem photoCleanItem = new FeatureItem(R.drawable.nv, R.string.jl, false, false, false, FeatureItem.FeatureType.PHOTO_CLEANER);

    // Boost
    private FeatureItem scheduledBoostItem = new FeatureItem(R.drawable.n6, R.string.hu, false, false, true, FeatureItem.FeatureType.SCHEDULED_BOOST);
    private FeatureItem phoneBoostItem = new FeatureItem(R.drawable.m1, R.string.jg, false, false, false, FeatureItem.FeatureType.PHONE_BOOST);
    private FeatureItem cpuCoolerItem = new FeatureItem(R.drawable.nr, R.string.hq, false, false, false, FeatureItem.FeatureType.CPU_COOLER);
    private FeatureItem notificationCleanItem = new FeatureItem(R.drawable.nu, R.string.pm, false, false, false, FeatureItem.FeatureType.NOTIFICATION_CLEANER);
    private FeatureItem batterySaverItem = new FeatureItem(R.drawable.nq, R.string.hn, false, false, false, FeatureItem.FeatureType.BATTERY_SAVER);
    private FeatureItem networkItem = new FeatureItem(R.drawable.m0, R.string.ij, false, false, false, FeatureItem.FeatureType.NETWORK);

    // Tool
    private FeatureItem feedbackItem = new FeatureItem(R.drawable.ns, R.string.id, false, false, false, FeatureItem.FeatureType.FEEDBACK);
    private FeatureItem settingItem = new FeatureItem(R.drawable.nw, R.string.qw, false, false, false, FeatureItem.FeatureType.SETTING);
    private FeatureItem likeItem = new FeatureItem(R.drawable.ly, R.string.ie, false, false, false, FeatureItem.FeatureType.LIKE);
    private FeatureItem updateItem = new FeatureItem(R.drawable.m2, R.string.lj, false, false, false, FeatureItem.FeatureType.UPDATE);
    private FeatureItem vipItem = new FeatureItem(R.drawable.jq, R.string.p4, false, true, false, FeatureItem.FeatureType.VIP);

    public FeatureMenu() {
        // These items are always hidden here, whatever the default for visible is, so the getters
        // drop them from every list.
        junkCleanItem.visible = false;
        scheduledBoostItem.visible = false;
        networkItem.visible = false;
        vipItem.visible = false;
        phoneBoostItem.visible = false;
        likeItem.visible = false;
        updateItem.visible = false;

        // A missing preference counts as true, so the VIP badge shows until the flag is stored as
        // false.
        if (PrefsHelper.getBoolean("is_vip_show", true)) {
            vipItem.vipBadge = true;
        } else {
            vipItem.vipBadge = false;
        }

        // The red dot needs both the stored flag and a visible item, so a hidden big-file entry
        // never carries one.
        if (PrefsHelper.getBoolean("is_trigger_big_file_red", false) && bigFileItem.visible) {
            bigFileItem.redDot = true;
        } else {
            bigFileItem.redDot = false;
        }
    }

    public List<FeatureItem> getCleanItems() {
        // Argument order is display order: big files comes first even though it is declared after
        // junk clean.
        return filterVisible(bigFileItem, junkCleanItem, appManagerItem, photoCleanItem);
    }

    public List<FeatureItem> getBoostItems() {
        return filterVisible(scheduledBoostItem, phoneBoostItem, notificationCleanItem, batterySaverItem, cpuCoolerItem, networkItem);
    }

    public List<FeatureItem> getToolItems() {
        return filterVisible(feedbackItem, settingItem, likeItem, updateItem, vipItem);
    }

    /**
     * Returns a new list on each call and keeps the argument order. The list is empty when no item
     * is visible.
     */
    private List<FeatureItem> filterVisible(FeatureItem... items) {
        List<FeatureItem> list = new ArrayList<>();
        for (FeatureItem item : items) {
            if (item.visible) {
                list.add(item);
            }
        }
        return list;
    }
}
