package app.notify;

/**
 * Receives the result of a permission request, one entry per permission asked.
 */
public interface PermissionCallback {
    void onResult(PermissionResult[] result);
}
