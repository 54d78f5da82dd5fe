package app.notify;

public class PermissionResult {
    private final boolean granted;

    public PermissionResult(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }

    public boolean isGranted(String permission) {
        return granted;
    }
}
