package app.notify;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RunningAppScanner {

    private static RunningAppScanner instance;

    public static synchronized RunningAppScanner getInstance() {
        if (instance == null) {
            instance = new RunningAppScanner();
        }
        return instance;
    }

    public List<RunningApp> scan(Context context, int flags) {
        return new ArrayList<>();
    }

    public List<RunningApp> scanLegacy() {
        return new ArrayList<>();
    }
}
