package core;

/**
 * Device state changes: 1 Wi-Fi, 2 connectivity, 3 torch, 4 ringer, 5 Bluetooth.
 */
public class StateEvent {

    public static class Change {
        public final int type;

        public Change(int type) {
            this.type = type;
        }
    }
}
