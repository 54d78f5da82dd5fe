/*
 * Holds one drawer menu entry: fixed icon and title resources and type, plus badge and visibility
 * flags that stay public and mutable after construction.
 */
package app.notify;

/**
 * An entry of the drawer menu.
 */
public class FeatureItem {

    public enum FeatureType {
        JUNK_CLEANER, APP_MANAGER, BIG_FILE, PHOTO_CLEANER, SCHEDULED_BOOST, PHONE_BOOST, CPU_COOLER,
        NOTIFICATION_CLEANER, BATTERY_SAVER, NETWORK, FEEDBACK, SETTING, LIKE, UPDATE, VIP
    }

    public final int iconRes;
    public final int titleRes;
    public boolean redDot;
    public boolean vipBadge;
    public boolean isNew;
    /**
     * Not a constructor argument, so every item starts visible.
     */
    public boolean visible = true;
    public final FeatureType type;

    public FeatureItem(int iconRes, int titleRes, boolean redDot, boolean vipBadge, boolean isNew, FeatureType type) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.redDot = redDot;
        this.vipBadge = vipBadge;
        this.isNew = isNew;
        this.type = type;
    }
}
