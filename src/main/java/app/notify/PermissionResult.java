package app.notify;

/**
 * Whether a permission is granted.
 */
public class PermissionResult {
    private final String permission;
    private final boolean granted;

    public PermissionResult(String permission, boolean granted) {
        this.permission = permission;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }

    /**
     * Granted, and for the given permission; null matches any.
     */
    public boolean isGranted(String permission) {
        return granted && (permission == null || permission.equals(this.permission));
    }
}
