package core;

public class NotificationController {

    public static final Companion Companion = new Companion();

    private static NotificationController instance;

    public static final class Companion {
        public NotificationController get() {
            if (instance == null) {
                instance = new NotificationController();
            }
            return instance;
        }
    }

    public void refresh() {
    }
}
