package app.notify;

public interface PermissionCallback {
    void onResult(PermissionResult[] result);
}
