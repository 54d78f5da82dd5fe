package core;

/**
 * A package change; type 2 is a removal.
 */
public class PackageEvent {
    public final String packageName;
    public final int type;

    public PackageEvent(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }
}
