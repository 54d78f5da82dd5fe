/*
 * Plain holder for one list row: an icon, a title, download and upload speeds, and an enabled
 * flag. The constructor sets every field, and there are only getters, no setters.
 */
package app.notify;

import android.graphics.drawable.Drawable;

public class ListItem {
    private Drawable icon;
    private String title;
    private long downloadSpeed;
    private long uploadSpeed;
    private boolean enabled;

    /**
     * Stores the references exactly as given. A caller that shares the drawable shares the same
     * object.
     */
    public ListItem(Drawable icon, String title, long downloadSpeed, long uploadSpeed, boolean enabled) {
        this.icon = icon;
        this.title = title;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.enabled = enabled;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public long getUploadSpeed() {
        return uploadSpeed;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
