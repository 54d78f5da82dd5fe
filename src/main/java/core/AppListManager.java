package core;

public class AppListManager {

    private static AppListManager instance;

    public static synchronized AppListManager getInstance() {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    public void release() {
    }
}
